/*
 * Closes the settings screen on click by sending the hosting activity a bundle from
 * settings_fragment with the close_settings_fragment action; the fragment's listener must be a
 * MainActivity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

public final class SettingsCloseListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsCloseListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment fragment = this.fragment;
        fragment.getClass();
        Bundle args = new Bundle();
        args.putString("from", "settings_fragment");
        args.putString("action", "close_settings_fragment");
        ((MainActivity) fragment.listener).handleAction(args);
    }
}

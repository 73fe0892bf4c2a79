/*
 * Opens the clear-data screen from settings by passing an action bundle to the host activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

import app.common.BundleUtils;

public final class ClearDataClickListener implements View.OnClickListener {

    private final SettingsFragment settingsFragment;

    public ClearDataClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        // The settings fragment's listener is cast to MainActivity, so the host must be that
        // activity and the fragment must still be attached.
        Bundle action = BundleUtils.bundleOf("from", "settings_fragment", "action", "show_clear_data_fragment");
        ((MainActivity)settingsFragment.listener).handleAction(action);
    }
}

/*
 * Handles the close control of the clear-data screen by sending the hosting activity a bundle with
 * the close_clear_data_fragment action, tagged as coming from settings_fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

public final class ClearDataCloseListener implements View.OnClickListener {
    public final ClearDataFragment fragment;

    public ClearDataCloseListener(ClearDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClearDataFragment fragment = this.fragment;
        fragment.getClass();
        Bundle args = new Bundle();
        args.putString("from", "settings_fragment");
        args.putString("action", "close_clear_data_fragment");
        ((MainActivity) fragment.listener).handleAction(args);
    }
}

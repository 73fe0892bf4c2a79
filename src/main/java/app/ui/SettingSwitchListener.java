/*
 * Saves a settings switch's new state as a boolean preference, and picks the key from the index
 * given at construction.
 */
package app.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import browser.fast.light.MainActivity;

import explore.web.browser.R;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the no-picture setting; any other value selects ad blocking.
     */
    public final int index;
    public final SettingsFragment fragment;

    public SettingSwitchListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        int caseval = this.index;
        SettingsFragment fragment = this.fragment;
        switch (caseval) {
            case 0:
                // Example: checking the switch with index 0 stores true under the no-picture key,
                // then sends the upgrade_browser_setting action to the activity.
                SettingsFragment.saveBooleanPref(fragment, fragment.getString(R.string.pref_key_no_picture), isChecked);

                Bundle args = new Bundle();
                args.putString("from", "settings_fragment");
                args.putString("action", "upgrade_browser_setting");
                ((MainActivity) fragment.listener).handleAction(args);

                return;
            default:

                // Ad blocking is only stored, and no action is sent to the activity.
                SettingsFragment.saveBooleanPref(fragment, fragment.getString(R.string.pref_key_ad_block), isChecked);

                return;
        }
    }
}

/*
 * Opens a list dialog for picking the user agent, passing it the settings fragment's options and
 * the user-agent preference key.
 */
package app.ui;

import android.view.View;

import explore.web.browser.R;

public final class UserAgentClickListener implements View.OnClickListener {

    private final SettingsFragment settingsFragment;

    public UserAgentClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment f = this.settingsFragment;
        // Reloads the options first, so the checked entry reflects the current saved value rather
        // than the value from when the screen opened.
        f.loadOptionLists();
        ListDialogFragment.newInstance(
                f.getString(R.string.ua),
                f.userAgentOptions,
                f.getString(R.string.pref_key_user_agent)
        ).show(f.getFragmentManager(),"check_list_dialog");
    }
}

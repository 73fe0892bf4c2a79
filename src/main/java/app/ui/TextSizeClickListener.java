/*
 * Opens a list dialog for text size when clicked, built from freshly loaded options and the text
 * zoom preference key; it uses the same check_list_dialog tag as the search engine picker.
 */
package app.ui;

import android.view.View;

import explore.web.browser.R;

public final class TextSizeClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public TextSizeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment fragment = this.fragment;
        fragment.loadOptionLists();
        ListDialogFragment dialog = ListDialogFragment.newInstance(fragment.getString(R.string.text_size), fragment.textSizeOptions, fragment.getString(R.string.pref_key_text_zoom_size));
        dialog.show(fragment.getParentFragmentManager(), "check_list_dialog");
    }
}

/*
 * Opens a single-choice list dialog for the search engine when clicked. The option lists are
 * loaded again first, and the dialog receives the search engine preference key, which ties the
 * list to that setting.
 */
package app.ui;

import android.view.View;

import explore.web.browser.R;

public final class SearchEngineClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SearchEngineClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment fragment = this.fragment;
        fragment.loadOptionLists();
        ListDialogFragment dialog = ListDialogFragment.newInstance(fragment.getString(R.string.search_engine), fragment.searchEngineOptions, fragment.getString(R.string.pref_key_search_engine));
        dialog.show(fragment.getParentFragmentManager(), "check_list_dialog");
    }
}

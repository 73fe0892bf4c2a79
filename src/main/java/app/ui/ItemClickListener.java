/*
 * Routes a row click to one of three handlers chosen by the kind fixed at construction, casting
 * target to the screen that owns the list. Kind 1 closes the menu and then either shares the
 * current page or forwards a bundle to MainActivity.handleAction. Kind 3 marks one row, saves it,
 * then refreshes the settings labels and every open tab. Kind 4 sets the fragment's url and
 * submits it. Any other kind does nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.common.BundleUtils;
import app.model.CheckItem;

import browser.fast.light.MainActivity;
import browser.fast.light.models.InputHistory;

import explore.web.browser.R;

/**
 * Row clicks of three lists. Kind 1: the bottom menu grid, whose cells send the host activity an
 * action; 3: a check list dialog, whose row becomes the stored value of its preference; 4: the input
 * screen's history, whose row is opened.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Indexed by the clicked cell's position, so the order must match the grid cells: position 6
     * is share, and a position of 8 or more throws.
     */
    public static final String[] MENU_ACTIONS = {"add_bookmark", "show_bookmark", "show_download_fragment",
            "show_settings_fragment", "switch_night_mode", "switch_incognito_mode", "share", "exit_app"};
    /**
     * Picks the switch branch; target must be the type that branch casts to, or the click throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 1: {
                BottomMenuDialogFragment menu = (BottomMenuDialogFragment) target;
                // The menu's listener must be MainActivity, since both the share and the
                // handleAction paths run on it.
                MainActivity activity = (MainActivity) menu.listener;
                String action = MENU_ACTIONS[position];
                // Dismissed before either path, so the menu closes even when sharing is skipped.
                menu.dismiss();
                if (action.equals("share")) {
                    String url = activity.getCurrentTab().getUrl();
                    // Only a real page is shared; an empty URL or about:blank just closes the
                    // menu.
                    if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        activity.startActivity(Intent.createChooser(intent, menu.getString(R.string.share)));
                    }
                    return;
                }
                // Every other cell becomes a bundle such as from=bottom_menu, action=add_bookmark
                // for position 0.
                activity.handleAction(BundleUtils.bundleOf("from", "bottom_menu", "action", action));
                return;
            }
            case 3: {
                ListDialogFragment dialog = (ListDialogFragment) target;
                Context context = dialog.context;
                CheckItem chosen = (CheckItem) dialog.items.get(position);
                // Compares by identity, so exactly the tapped row ends checked even if two rows
                // hold equal values.
                for (Object item : dialog.items) {
                    ((CheckItem) item).checked = item == chosen;
                }
                dialog.listAdapter.notifyDataSetChanged();
                // The chosen value is stored under the dialog's own key; apply writes in the
                // background without blocking the click.
                context.getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE).edit()
                        .putString(dialog.spKey, chosen.value).apply();
                // A label changes only while the settings screen is found by its tag, and only for
                // the three keys checked here.
                SettingsFragment settings = (SettingsFragment) dialog.getParentFragmentManager().findFragmentByTag("settings_fragment");
                if (settings != null) {
                    if (dialog.spKey.equals(context.getString(R.string.pref_key_search_engine))) {
                        settings.searchEngineText.setText(chosen.name);
                    } else if (dialog.spKey.equals(context.getString(R.string.pref_key_user_agent))) {
                        settings.userAgentText.setText(chosen.name);
                    } else if (dialog.spKey.equals(context.getString(R.string.pref_key_text_zoom_size))) {
                        settings.textSizeText.setText(chosen.name);
                    }
                }
                // Open tabs take the new engine icon, user agent and text size at once.
                if (context instanceof MainActivity) {
                    // Runs only when the dialog's context is the main activity.
                    for (BrowserFragment tab : ((MainActivity) context).tabs) {
                        tab.applySettings();
                        tab.setEngineIcon();
                    }
                }
                dialog.dismiss();
                return;
            }
            case 4: {
                InputUrlFragment fragment = (InputUrlFragment) target;
                InputHistory history = (InputHistory) parent.getItemAtPosition(position);
                // The url is set first because submitUrl is given this same fragment.
                fragment.url = history.getUrl();
                InputUrlFragment.submitUrl(fragment);
                return;
            }
            default:
        }
    }
}

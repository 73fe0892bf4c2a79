/*
 * Handles clicks for the history list and the tab manager, chosen by the kind given at
 * construction. In history, header rows are ignored. In selection mode a tap toggles the row and
 * posts a new count, and otherwise the row's URL opens through the bookmark/history host. In the
 * tab manager a click closes a tab, deletes its stored row, and keeps the current index and the
 * saved preference in step.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import app.model.SelectionChangedEvent;

import browser.fast.light.MainActivity;
import browser.fast.light.models.History;
import browser.fast.light.models.Tab;

import explore.web.browser.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Kind 7: a list builder, target is the list. Kind 10: a history row's click. Kind 11: the remove
 * button of a tab card.
 */
public final class ListCallback {
    public final int kind;
    public final Object target;

    /**
     * Kind 7 gets a fresh empty ArrayList as its target.
     */
    public ListCallback(int kind) {
        this(kind, new ArrayList<>());
    }

    public ListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 7 and any unknown kind fall to default and do nothing.
     */
    public final void onItemClick(int position) {
        switch (kind) {
            case 10: {
                HistoryFragment fragment = (HistoryFragment) target;
                History history = (History) fragment.items.get(position);
                if (history.isItemTitle()) {
                    return;
                }
                if (fragment.adapter.selectionMode) {
                    // In choose mode a tap toggles the row and the title shows the new count.
                    history.setChecked(!history.isChecked());
                    // Recounted over all rows after the toggle; with two rows checked, tapping a
                    // third posts 3.
                    int count = 0;
                    for (Object item : fragment.items) {
                        if (((History) item).isChecked()) {
                            count++;
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new SelectionChangedEvent(count));
                    return;
                }
                // If the host is not found by its tag, the tap does nothing.
                BookmarkHistoryFragment host = (BookmarkHistoryFragment) fragment.getParentFragmentManager().findFragmentByTag("history_bookmark");
                if (host != null) {
                    host.openBookmarkUrl(history.getUrl());
                }
                return;
            }
            case 11: {
                TabManageFragment fragment = (TabManageFragment) target;
                MainActivity activity = (MainActivity) fragment.context;
                // The removed fragment's tabId names the stored Tab row to delete.
                BrowserFragment closed = activity.tabs.remove(position);
                LitePal.delete(Tab.class, closed.tabId);
                // The removal and any replacement tab are committed together in one transaction.
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(closed);
                // The last tab closed leaves one new blank tab, hidden behind the tab manager.
                if (activity.tabs.isEmpty()) {
                    BrowserFragment tab = activity.createNewTab();
                    activity.tabs.add(tab);
                    transaction.add(R.id.main_container, tab, null);
                    transaction.hide(tab);
                }
                transaction.commit();
                // With tabs A, B, C and current 2, closing 0 gives current 1, still C. Closing C
                // while current gives 2 >= size 2, so current becomes 1. Closing the only tab
                // leaves current 0. Math.max keeps the index from reaching -1.
                if (position < activity.currentTabIndex || activity.currentTabIndex >= activity.tabs.size()) {
                    activity.currentTabIndex = Math.max(0, activity.currentTabIndex - 1);
                }
                // Saves the adjusted index so the same tab is current on the next start.
                activity.getSharedPreferences(activity.getString(R.string.pref_file_name), Context.MODE_PRIVATE).edit()
                        .putInt(activity.getString(R.string.pref_key_current_tab), activity.currentTabIndex).apply();
                // The selection is set before the list is rebuilt, so the redraw shows the new
                // current tab.
                fragment.adapter.setSelectedPosition(activity.currentTabIndex);
                fragment.refreshTabs();
                return;
            }
            default:
        }
    }
}

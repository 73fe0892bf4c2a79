/*
 * Handles the tab manager's add button: below the fragment's maxTabs limit it sends an
 * add_browser_fragment action bundle to MainActivity.handleAction, and at or above the limit it
 * shows a toast instead.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import browser.fast.light.MainActivity;

import app.common.BundleUtils;

public final class AddTabListener implements View.OnClickListener {

    public final TabManageFragment fragment;

    public AddTabListener(TabManageFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        MainActivity context = (MainActivity) fragment.context;
        int tabsCount = context.tabs.size();

        if (tabsCount >= fragment.maxTabs) {
            Toast.makeText(context, "tabs limit 10", Toast.LENGTH_SHORT).show();
        } else {
            Bundle b = BundleUtils.bundleOf("from", "tab_manage_fragment", "action", "add_browser_fragment");
            ((MainActivity)fragment.listener).handleAction(b);
        }
    }
}

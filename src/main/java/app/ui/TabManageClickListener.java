/*
 * Opens tab management by passing a bundle with source browser_fragment and action
 * show_tab_manage_fragment to the host activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

import app.common.BundleUtils;

public final class TabManageClickListener implements View.OnClickListener {

    private final BrowserFragment browserFragment;

    public TabManageClickListener(BrowserFragment browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity field is cast to MainActivity, so it must hold one or the click
        // throws.
        Bundle action = BundleUtils.bundleOf("from", "browser_fragment", "action", "show_tab_manage_fragment");
        ((MainActivity)browserFragment.activity).handleAction(action);
    }
}

/*
 * Sends a clear_browser_fragment action bundle, marked as coming from tab_manage_fragment, to
 * handleAction; fragment.listener must be a MainActivity or the cast fails.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

import app.common.BundleUtils;

public final class ClearBrowserListener implements View.OnClickListener {

    public final TabManageFragment fragment;

    public ClearBrowserListener(TabManageFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        Bundle b = BundleUtils.bundleOf("from", "tab_manage_fragment", "action", "clear_browser_fragment");
        ((MainActivity)fragment.listener).handleAction(b);
    }
}

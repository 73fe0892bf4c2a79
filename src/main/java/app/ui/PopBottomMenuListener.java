/*
 * Asks the hosting activity to show the bottom menu by sending a bundle from the browser fragment
 * with the pop_bottom_menu action; the fragment's listener must be a MainActivity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

import app.common.BundleUtils;

public final class PopBottomMenuListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public PopBottomMenuListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = BundleUtils.bundleOf("from", "browser_fragment", "action", "pop_bottom_menu");
        ((MainActivity) fragment.listener).handleAction(args);
    }
}

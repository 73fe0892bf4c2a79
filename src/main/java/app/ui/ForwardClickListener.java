/*
 * Moves the browser fragment's web view forward one page, only when a tab engine exists and its
 * history allows it, and then calls updateNavigation on the fragment.
 */
package app.ui;

import android.view.View;

import web.TabEngine;

public final class ForwardClickListener implements View.OnClickListener {

    public final BrowserFragment fragment;

    public ForwardClickListener(BrowserFragment browserFragment) {
        fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        BrowserFragment browserFragment = fragment;
        TabEngine webTab = browserFragment.tabEngine;
        if (webTab != null && webTab.webCreator.webView.canGoForward()) {
            fragment.tabEngine.webCreator.webView.goForward();
            browserFragment.updateNavigation();
        }
    }
}

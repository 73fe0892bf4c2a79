/*
 * Steps the browser fragment's current tab one page back when its web view has history, then has
 * the fragment refresh its navigation.
 */
package app.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    private final BrowserFragment browserFragment;

    public BackClickListener(BrowserFragment browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onClick(View v) {
        // A null tab engine or an empty back history makes the click do nothing.
        if ((browserFragment.tabEngine != null) && browserFragment.tabEngine.webCreator.webView.canGoBack()) {
            browserFragment.tabEngine.goBack();
            browserFragment.updateNavigation();
        }
    }
}

/*
 * Reloads the page in the current tab's WebView on tap. When the fragment has no tab engine yet,
 * the tap does nothing.
 */
package app.ui;

import android.view.View;

import web.TabEngine;

public final class ReloadClickListener implements View.OnClickListener {

    public final BrowserFragment fragment;

    public ReloadClickListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        TabEngine tabEngine = this.fragment.tabEngine;
        if (tabEngine != null) {
            tabEngine.webCreator.webView.reload();
        }
    }
}

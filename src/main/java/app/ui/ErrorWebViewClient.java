/*
 * WebView error controller for one browser tab. It records a main-frame failure on the tab.
 */
package app.ui;

import android.util.Log;
import android.webkit.WebView;

import web.ErrorController;

public final class ErrorWebViewClient extends ErrorController {
    public final BrowserFragment tab;

    public ErrorWebViewClient(BrowserFragment tab) {
        super();
        this.tab = tab;
    }

    @Override
    public final void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("abc", description);
        // TabWebViewClient.onPageFinished reads this flag to keep the failed page out of history,
        // then resets it.
        tab.loadError = true;
    }

}

// Stand-in for AgentWeb's WebCreator: the engine's WebView.
package web;

import android.webkit.WebView;

public class WebCreator {
    public final WebView webView;

    public WebCreator(WebView webView) {
        this.webView = webView;
    }
}

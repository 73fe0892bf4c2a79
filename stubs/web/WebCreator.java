// Stand-in for AgentWeb's WebCreator: the engine's WebView (j is the same view under its obfuscated name, as in h_2.c.j).
package web;

import android.webkit.WebView;

public class WebCreator {
    public final WebView webView;
    public final WebView j;

    public WebCreator(WebView webView) {
        this.webView = webView;
        this.j = webView;
    }
}

// Stands in for the Mobile Ads SDK's tagging-library JavaScript bridge: the WebView it answers into.
package query;

import android.webkit.WebView;

public final class TaggingBridge {
    public final WebView webView;

    public TaggingBridge(WebView webView) {
        this.webView = webView;
    }
}

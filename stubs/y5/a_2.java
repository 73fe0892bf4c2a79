// Stand-in for AgentWeb's AbsAgentWebSettings (obfuscated y5.a_2): the WebView's settings (a) with a browser's defaults.
package y5;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class a_2 {
    public final WebSettings a;

    public a_2(WebView webView) {
        a = webView.getSettings();
        a.setJavaScriptEnabled(true);
        a.setDomStorageEnabled(true);
        a.setUseWideViewPort(true);
        a.setLoadWithOverviewMode(true);
        a.setBuiltInZoomControls(true);
        a.setDisplayZoomControls(false);
    }
}

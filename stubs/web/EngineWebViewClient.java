// Stand-in for AgentWeb's WebViewClient: hands main-frame load errors to the engine's error controller.
package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class EngineWebViewClient extends WebViewClient {
    public ErrorController errorController;

    // WebViewClient's request form calls this one for main-frame errors.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorController != null) {
            errorController.onMainFrameError(view, errorCode, description, failingUrl);
        }
    }
}

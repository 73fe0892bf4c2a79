// Stand-in for AgentWeb's WebViewClient (obfuscated y5.q0_2): hands main-frame load errors to the engine's error controller.
package y5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class q0_2 extends WebViewClient {
    public m_2 errorController;

    // WebViewClient's request form calls this one for main-frame errors.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorController != null) {
            errorController.g(view, errorCode, description, failingUrl);
        }
    }
}

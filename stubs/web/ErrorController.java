// Stand-in for AgentWeb's AbsAgentWebUIController: told of main-frame load errors.
package web;

import android.webkit.WebView;

public abstract class ErrorController {
    public abstract void onMainFrameError(WebView view, int errorCode, String description, String failingUrl);
}

// Stand-in for AgentWeb's AbsAgentWebUIController (obfuscated y5.m_2): told of main-frame load errors (onMainFrameError).
package y5;

import android.webkit.WebView;

public abstract class m_2 {
    public abstract void g(WebView view, int errorCode, String description, String failingUrl);
}

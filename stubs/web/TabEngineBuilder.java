// Stand-in for AgentWeb's AgentWeb.CommonBuilder: the parent, layout and clients the app hands the engine.
package web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class TabEngineBuilder {
    public final Activity activity;
    // 0: built for an activity, 1: for a fragment, which must give a parent.
    public final int mode;
    public ViewGroup parent;
    public ViewGroup.LayoutParams layoutParams;
    public int index;
    public boolean defaultIndicator;
    public WebChromeClient callback;
    public WebViewClient webViewClient;
    public ErrorController errorController;
    public PermissionInterceptor permissionInterceptor;

    public TabEngineBuilder(Activity activity) {
        this.activity = activity;
        this.mode = 0;
    }

    public TabEngineBuilder(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.mode = 1;
    }
}

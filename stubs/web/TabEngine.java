// Stand-in for AgentWeb's AgentWeb: a real WebView put in the builder's parent, with the app's clients and settings.
package web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import webclient.BrowserChromeClient;
import y5.a_2;
import y5.h_2;
import y5.q0_2;
import y5.s0_2;

public class TabEngine extends h_2 {
    public final Activity activity;
    // One creator under the names the app reads it by.
    public final WebCreator webCreator, page, tab, browserContent;
    public final WebView urlLoader;
    public final ProgressBar indicator;
    public final s0_2 permissionInterceptor;
    private final TabEngineBuilder builder;

    public TabEngine(TabEngineBuilder builder) {
        this.builder = builder;
        activity = builder.activity;
        permissionInterceptor = builder.permissionInterceptor;
        WebView webView = new WebView(activity);
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.defaultIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setVisibility(View.GONE);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            layout.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        } else {
            indicator = null;
        }
        builder.parent.addView(layout, builder.index, builder.layoutParams);
        c = webCreator = page = tab = browserContent = new WebCreator(webView);
        urlLoader = webView;
        d = new a_2(webView);
    }

    // AgentWeb's ready(): the clients go on the WebView; without one of the app's, links stay in it.
    public void ready() {
        q0_2 client = builder.webViewClient instanceof q0_2 ? (q0_2) builder.webViewClient : null;
        if (client != null) {
            client.errorController = builder.errorController;
        }
        webCreator.webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new q0_2());
        if (builder.callback instanceof BrowserChromeClient) {
            ((BrowserChromeClient) builder.callback).engine = this;
        }
        webCreator.webView.setWebChromeClient(builder.callback);
    }

    public boolean goBack() {
        if (!webCreator.webView.canGoBack()) {
            return false;
        }
        webCreator.webView.goBack();
        return true;
    }
}

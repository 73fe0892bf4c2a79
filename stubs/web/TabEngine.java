// Stand-in for AgentWeb's AgentWeb: a real WebView put in the builder's parent, with the app's clients and settings.
package web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import webclient.BrowserChromeClient;

public class TabEngine {
    public final Activity activity;
    public final WebCreator webCreator;
    // The WebView's settings, with a browser's defaults.
    public final WebSettings settings;
    public final ProgressBar indicator;
    public final PermissionInterceptor permissionInterceptor;
    private final TabEngineBuilder builder;

    public TabEngine(TabEngineBuilder builder) {
        this.builder = builder;
        activity = builder.activity;
        permissionInterceptor = builder.permissionInterceptor;
        WebView webView = new WebView(activity);
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.defaultIndicator) {
            // A plain horizontal ProgressBar stands in as the indicator, while AgentWeb draws its
            // own WebIndicator view.
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setVisibility(View.GONE);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            layout.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            indicator = null;
        }
        builder.parent.addView(layout, builder.index, builder.layoutParams);
        webCreator = new WebCreator(webView);
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    // AgentWeb's ready(): the clients go on the WebView; without one of the app's, links stay in it.
    public void ready() {
        EngineWebViewClient client = builder.webViewClient instanceof EngineWebViewClient ? (EngineWebViewClient) builder.webViewClient : null;
        if (client != null) {
            client.errorController = builder.errorController;
        }
        webCreator.webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new EngineWebViewClient());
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

package app.ui;

import android.util.Log;
import android.webkit.WebView;

public final class ErrorWebViewClient extends y5.m_2 {
    public final BrowserFragment tab;

    public ErrorWebViewClient(BrowserFragment tab) {
        super();
        this.tab = tab;
    }

    @Override
    public final void g(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("abc", description);
        tab.loadError = true;
    }

}

// Stand-in for AgentWeb's cookie-removal ValueCallback: logs the result of CookieManager.removeAllCookies.
package web;

import android.util.Log;
import android.webkit.ValueCallback;

public final class CookieRemovalCallback implements ValueCallback<Boolean> {
    @Override
    public void onReceiveValue(Boolean removed) {
        Log.i(WebCleaner.TAG, "removeAllCookies:" + removed);
    }
}

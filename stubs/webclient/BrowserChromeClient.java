// Stand-in for AgentWeb's WebChromeClient: drives the engine's progress indicator and asks its permission interceptor about location.
package webclient;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import web.TabEngine;

public class BrowserChromeClient extends WebChromeClient {
    // Set by TabEngine.ready().
    public TabEngine engine;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (engine != null && engine.indicator != null) {
            engine.indicator.setProgress(newProgress);
            engine.indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    // A page's location request: refused when the interceptor takes it, else answered from the granted state.
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        boolean allow = engine != null
                && (engine.permissionInterceptor == null || !engine.permissionInterceptor.intercept(origin, "location", permissions))
                && engine.activity.checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED;
        // Never requests the permission; AgentWeb asks the user when it is not granted.
        callback.invoke(origin, allow, false);
    }
}

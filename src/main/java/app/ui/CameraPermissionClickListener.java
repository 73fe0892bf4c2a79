/*
 * Turns a click into a permission request through SplashLoader.requestPermission. It hands over a
 * CameraPermissionCallback built around this listener, so the callback can reach the tab.
 */
package app.ui;

import android.view.View;

import browser.fast.light.MainActivity;

import app.ui2.SplashLoader;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final BrowserFragment tab;

    public CameraPermissionClickListener(BrowserFragment tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        // The tab's context must be a MainActivity, or the cast throws.
        SplashLoader.requestPermission((MainActivity) tab.context, new CameraPermissionCallback(this));
    }
}

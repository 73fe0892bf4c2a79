package app.ui;

import android.view.View;

import browser.fast.light.MainActivity;

import app.permission.PermissionRequest;
import app.ui2.SplashLoader;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final BrowserFragment tab;

    public CameraPermissionClickListener(BrowserFragment tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        boolean isAboveQ = SplashLoader.isAboveQ;
        BrowserFragment tab = this.tab;
        // The isAboveQ flag decides which permission path is used. Below that, CAMERA is requested
        // through a separate request helper.
        if (isAboveQ) {
            // tab.context must be a MainActivity, or this cast throws.
            SplashLoader.requestPermission((MainActivity) tab.context, new ListCallback(9, this));
        } else {
            MainActivity activity = (MainActivity) tab.context;
            new PermissionRequest(activity).permission(android.Manifest.permission.CAMERA).request(new CameraPermissionCallback(this));
        }
    }
}

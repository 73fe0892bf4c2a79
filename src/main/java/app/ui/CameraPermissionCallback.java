package app.ui;

import app.callback.PermissionCallback;

/**
 * The camera permission answer of a tab's scan button; granted opens the scanner.
 */
public final class CameraPermissionCallback extends PermissionCallback {
    public final CameraPermissionClickListener listener;

    public CameraPermissionCallback(CameraPermissionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // A denied permission does nothing here, so the scanner stays closed.
        if (granted) {
            listener.tab.openScan();
        }
    }
}

package m0;

import app.callback.PermissionCallback;
import app.ui.CameraPermissionClickListener;

/**
 * Kind 2: the camera permission answer of a tab's scan button; granted opens the scanner.
 */
public final class c_2 extends PermissionCallback {
    public final int a;
    public final Object b;

    public c_2(int a, Object b) {
        super(a, b);
        this.a = a;
        this.b = b;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (a == 2 && granted) {
            ((CameraPermissionClickListener) b).tab.openScan();
        }
    }
}

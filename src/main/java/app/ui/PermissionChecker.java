package app.ui;

import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Mode 0 only logs and denies. Mode 1 passes the request to a weakly held handler.
 */
public final class PermissionChecker implements y5.s0_2 {
	public int mode;
	public final Object target;

	public PermissionChecker(BrowserFragment browser2) {
		super();
		this.mode = 0;
		this.target = browser2;
	}

	public PermissionChecker(y5.s0_2 permissionHandler) {
		super();
		this.mode = 1;
		target = new WeakReference<>(permissionHandler);
	}

	public PermissionChecker(y5.s0_2 permissionHandler, int i) {
		// The int argument is ignored.
		this(permissionHandler);
	}

	public final boolean a(String url, String action, String[] permissions) {
		switch (mode) {
			case 0: {
				Log.i("Test", "mUrl:" + url + "  permission:" + permissions.toString() + " action:" + action);
				return false;
			}

			default: {
				WeakReference<y5.s0_2> ref = (WeakReference<y5.s0_2>) target;

				// If the handler has been collected, the request is denied.
				return (ref.get() != null ? ref.get().a(url, action, permissions)
						: false);
			}
		}
	}
}

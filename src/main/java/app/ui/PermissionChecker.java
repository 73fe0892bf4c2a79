/*
 * Permission interceptor with two behaviours chosen by mode. Built for a BrowserFragment, it logs
 * the request and lets it through. Built around another interceptor, it passes each request to
 * that interceptor through a weak reference.
 */
package app.ui;

import android.util.Log;

import java.lang.ref.WeakReference;

import web.PermissionInterceptor;

public final class PermissionChecker implements PermissionInterceptor {
	/**
	 * 0 means log only, and 1 means delegate to the weakly held interceptor.
	 */
	public int mode;
	public final Object target;

	public PermissionChecker(BrowserFragment browser2) {
		super();
		this.mode = 0;
		this.target = browser2;
	}

	public PermissionChecker(PermissionInterceptor permissionHandler) {
		super();
		this.mode = 1;
		// A weak reference, so this checker alone does not keep the wrapped interceptor from being
		// garbage collected.
		target = new WeakReference<>(permissionHandler);
	}

	/**
	 * The int argument is ignored, and the result matches the one-argument constructor.
	 */
	public PermissionChecker(PermissionInterceptor permissionHandler, int i) {
		this(permissionHandler);
	}

	public final boolean intercept(String url, String action, String[] permissions) {
		switch (mode) {
			case 0: {
				Log.i("Test", "mUrl:" + url + "  permission:" + permissions.toString() + " action:" + action);
				// Returning false does not intercept the request.
				return false;
			}

			default: {
				WeakReference<PermissionInterceptor> ref = (WeakReference<PermissionInterceptor>) target;

				// Once the wrapped interceptor has been collected, requests are not intercepted.
				return (ref.get() != null ? ref.get().intercept(url, action, permissions)
						: false);
			}
		}
	}
}

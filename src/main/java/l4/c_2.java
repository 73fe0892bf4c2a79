package l4;

import androidx.fragment.app.FragmentActivity;

import app.callback.PermissionCallback;
import app.permission.PermissionRequest;

/**
 * Permission request of the older Android versions: W names the permissions, e asks for them and
 * tells the callback whether they are granted.
 */
public final class c_2 {
    public final PermissionRequest request;

    public c_2(FragmentActivity activity) {
        this.request = new PermissionRequest(activity);
    }

    public final c_2 W(String... permissions) {
        request.permission(permissions);
        return this;
    }

    public final void e(PermissionCallback callback) {
        request.request(callback);
    }
}

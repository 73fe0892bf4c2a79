package app.permission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.PermissionCallback;

/**
 * Asks for runtime permissions through the activity; the callback is answered from the granted state,
 * at once when all are already granted, else after the system's answer.
 */
public final class PermissionRequest {
    /**
     * Each registration gets its own registry key, so two pending requests never share one.
     */
    public static int requestCount = 0;
    public final FragmentActivity activity;
    /**
     * With no permissions, isGranted is true and request answers true at once.
     */
    public String[] permissions = new String[0];

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest(Fragment fragment) {
        // requireActivity throws when the fragment is not attached.
        this(fragment.requireActivity());
    }

    public final PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public final boolean isGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public final void request(PermissionCallback callback) {
        // When everything is already granted, the callback runs synchronously with no system
        // dialog.
        if (isGranted()) {
            callback.onPermissionResult(true);
            return;
        }
        // A launcher registered outside the lifecycle serves this one request and is then dropped.
        final ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission_request_" + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    // The result map is ignored. The state is checked again, so the answer is true
                    // only when every permission is now granted.
                    callback.onPermissionResult(isGranted());
                });
        launcher[0].launch(permissions);
    }
}

// Stands in for Play services' GoogleApiAvailabilityLight: is the services package installed, enabled and new enough.
package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ServicesAvailabilityBase {
    // ConnectionResult codes: SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED.
    public int checkAvailability(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (!info.applicationInfo.enabled) {
            return 3;
        }
        return info.getLongVersionCode() < minVersion ? 2 : 0;
    }
}

// Stands in for the Mobile Ads SDK's internal logger, over android.util.Log.
package adutil;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "Ads";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void e(String message, Throwable error) {
        error(message, error);
    }
}

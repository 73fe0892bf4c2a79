// Stands in for the Mobile Ads SDK's internal utilities: the main-thread handler and URL pings (logged, no network).
package adutil;

import android.content.Context;
import android.os.Looper;

public final class AdUtils {
    public static final MainHandler mainHandler = new MainHandler(Looper.getMainLooper());

    public static void pingUrl(Context context, String userAgent, String url) {
        AdLog.warn("Ad ping not sent (no network in the ads stand-in): " + url);
    }
}

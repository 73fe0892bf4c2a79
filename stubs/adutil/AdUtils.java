// Stands in for the Mobile Ads SDK's internal utilities: URL pings (logged, no network).
package adutil;

import android.content.Context;

public final class AdUtils {
    public static void pingUrl(Context context, String userAgent, String url) {
        AdLog.warn("Ad ping not sent (no network in the ads stand-in): " + url);
    }
}

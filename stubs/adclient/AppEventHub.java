// Stand-in for Google Mobile Ads' MobileAds singleton: initialization, offline, completes at once.
package adclient;

import android.content.Context;

public final class AppEventHub {
    private static AppEventHub instance;

    public static synchronized AppEventHub getInstance() {
        if (instance == null) {
            instance = new AppEventHub();
        }
        return instance;
    }

    public void initialize(Context context, Runnable onComplete) {
        if (onComplete != null) {
            // Runs the callback at once, unlike the SDK, which calls back later.
            onComplete.run();
        }
    }
}

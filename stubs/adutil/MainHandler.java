// Stands in for the Mobile Ads SDK's internal main-thread Handler.
package adutil;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}

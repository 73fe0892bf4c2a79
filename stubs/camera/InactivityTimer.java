// Stands in for zxing-lite 1.x's InactivityTimer: finishes the scan screen after five minutes without a result.
package camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class InactivityTimer {
    private static final long DELAY_MS = 5 * 60 * 1000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // the pending finish, null when none
    private Future<?> pendingFinish;

    InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    void onActivity() {
        cancel();
        FutureTask<Void> task = new FutureTask<>(activity::finish, null);
        handler.postDelayed(task, DELAY_MS);
        pendingFinish = task;
    }

    public void cancel() {
        if (pendingFinish != null) {
            pendingFinish.cancel(true);
            pendingFinish = null;
        }
    }
}

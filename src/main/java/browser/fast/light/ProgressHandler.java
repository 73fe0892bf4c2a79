package browser.fast.light;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui2.AdCallback;
import app.ui2.SplashLoader;

/**
 * WelcomeActivity's progress handler. Each message shows its progress (arg1); at 100 the
 * splash interstitial gets its turn and then (next) the main screen opens.
 */
public final class ProgressHandler extends Handler implements AdCallback {
    public final WelcomeActivity activity;

    public ProgressHandler(WelcomeActivity activity) {
        // The main looper puts progress updates and the activity start on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages still queued once the activity is finishing are dropped.
        if (activity.isFinishing()) {
            return;
        }
        // arg1 is the progress the message was sent with, so only the last message reaches 100.
        activity.progressBar.setProgress(msg.arg1);
        if (msg.arg1 >= 100) {
            SplashLoader.show(activity, this);
            // Without a loaded ad show gives no answer, so the main screen opens anyway.
            if (!SplashLoader.getInstance().adReady) {
                next();
            }
        }
    }

    @Override
    public void next() {
        // finish() makes isFinishing true, so a second next() opens no second main screen.
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}

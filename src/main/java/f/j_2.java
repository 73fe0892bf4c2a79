package f;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui2.AdCallback;
import app.ui2.SplashLoader;

import browser.fast.light.MainActivity;
import browser.fast.light.WelcomeActivity;

/**
 * Kind 2: WelcomeActivity's progress handler. Each message shows its progress (arg1); at 100 the
 * splash interstitial gets its turn and then (next) the main screen opens.
 */
public final class j_2 extends Handler implements AdCallback {
    public final int a;
    public final WelcomeActivity b;

    public j_2(int a, WelcomeActivity b) {
        super(Looper.getMainLooper());
        this.a = a;
        this.b = b;
    }

    @Override
    public void handleMessage(Message msg) {
        if (a != 2 || b.isFinishing()) {
            return;
        }
        // arg1 is the progress the message was sent with, so only the last message reaches 100.
        b.progressBar.setProgress(msg.arg1);
        if (msg.arg1 >= 100) {
            SplashLoader.show(b, this);
            // Without a loaded ad show gives no answer, so the main screen opens anyway.
            if (!SplashLoader.getInstance().adReady) {
                next();
            }
        }
    }

    @Override
    public void next() {
        if (!b.isFinishing()) {
            b.startActivity(new Intent(b, MainActivity.class));
            b.finish();
        }
    }
}

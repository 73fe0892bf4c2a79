/*
 * Shows a splash screen with a progress bar, initialises SplashLoader, resets progressValue to 0
 * and starts a thread running ProgressTask with this activity. A ProgressHandler bound to the
 * activity lives as a field.
 */
package browser.fast.light;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ProgressBar;

import explore.web.browser.R;

import appcompat.BaseActivity;

import app.ui2.SplashLoader;

@SuppressLint({"HandlerLeak"})
public class WelcomeActivity extends BaseActivity {
    public int progressValue = 0;
    public ProgressBar progressBar;
    public static int activeCount = 0;

    public final ProgressHandler handler = new ProgressHandler(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        progressBar = (ProgressBar) findViewById(R.id.id_progressbarLoading);
        SplashLoader.init(this);

        progressValue = 0;
        new Thread(new ProgressTask(this)).start();
    }

    @Override
    public final void onDestroy() {
        // Passing a null token clears every queued message and callback before the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}

package helpers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui2.SplashLoader;

import appcompat.BaseActivity;

/**
 * Watches the main screen: each time it comes to the foreground the interstitial is offered, which
 * SplashLoader shows at most once per interval.
 */
public final class AppObserver implements LifecycleEventObserver {
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_START from a BaseActivity counts; other events and other lifecycle owners are
        // ignored.
        if (event == Lifecycle.Event.ON_START && source instanceof BaseActivity) {
            SplashLoader.show((BaseActivity) source, null);
        }
    }
}

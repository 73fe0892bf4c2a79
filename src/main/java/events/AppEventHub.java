package events;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The app's one hub for watching screens: an observer registered with a screen follows its lifecycle.
 */
public final class AppEventHub {
    public static AppEventHub instance;

    public static synchronized AppEventHub getInstance() {
        if (instance == null) {
            instance = new AppEventHub();
        }
        return instance;
    }

    public final void register(LifecycleOwner owner, LifecycleObserver observer) {
        // A newly added observer still receives the events up to the owner's current state, so a
        // late registration misses none.
        owner.getLifecycle().addObserver(observer);
    }
}

// Stands in for androidx.arch's ArchTaskExecutor as the library internals call it; hands on to the served one.
package arch;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class MainThreadExecutor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}

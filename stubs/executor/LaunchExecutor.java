// Stands in for FileDownloader's LaunchTaskPool: the threads the downloads run on, three at a time.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LaunchExecutor {
    public ExecutorService executor;

    public LaunchExecutor() {
        reset();
    }

    // a fresh pool, after the old one was shut down
    public void reset() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r, "download");
            thread.setDaemon(true);
            return thread;
        });
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }
}

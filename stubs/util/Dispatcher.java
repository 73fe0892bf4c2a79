// Stands in for OkHttp's Dispatcher: queues async calls and runs them on its threads, at most 64 at once and 5 per host.
package util;

import call.AsyncCall;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Dispatcher {
    /**
     * Both limits are fixed here, while OkHttp's Dispatcher lets them be changed through
     * setMaxRequests and setMaxRequestsPerHost.
     */
    private static final int MAX_REQUESTS = 64;
    private static final int MAX_REQUESTS_PER_HOST = 5;
    public final ArrayDeque<AsyncCall> readyAsyncCalls = new ArrayDeque<>();
    private final ArrayDeque<AsyncCall> runningAsyncCalls = new ArrayDeque<>();
    private final ExecutorService executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>(), r -> {
        Thread thread = new Thread(r, "OkHttp Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public synchronized AsyncCall findExistingCallWithHost(String host) {
        for (AsyncCall existing : runningAsyncCalls) {
            if (existing.host().equals(host)) {
                return existing;
            }
        }
        for (AsyncCall existing : readyAsyncCalls) {
            if (existing.host().equals(host)) {
                return existing;
            }
        }
        return null;
    }

    public void promoteAndExecute() {
        List<AsyncCall> executable = new ArrayList<>();
        synchronized (this) {
            for (Iterator<AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
                AsyncCall asyncCall = i.next();
                if (runningAsyncCalls.size() >= MAX_REQUESTS) {
                    break;
                }
                if (asyncCall.callsPerHost.get() >= MAX_REQUESTS_PER_HOST) {
                    continue;
                }
                i.remove();
                asyncCall.callsPerHost.incrementAndGet();
                executable.add(asyncCall);
                runningAsyncCalls.add(asyncCall);
            }
        }
        for (AsyncCall asyncCall : executable) {
            executorService.execute(asyncCall);
        }
    }

    public void finished(AsyncCall asyncCall) {
        synchronized (this) {
            asyncCall.callsPerHost.decrementAndGet();
            // A call that was not running is silently ignored here, where OkHttp's Dispatcher
            // throws an AssertionError.
            runningAsyncCalls.remove(asyncCall);
        }
        promoteAndExecute();
    }
}

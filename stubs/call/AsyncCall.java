// Stands in for OkHttp's RealCall.AsyncCall: runs its call through okhttp3 on the dispatcher's thread and hands the response's headers to the callback on the main thread.
package call;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import http.ResponseHeaders;

import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
    public final Call call;
    private final Callback callback;
    // shared by the calls of one host
    public AtomicInteger callsPerHost = new AtomicInteger();

    public AsyncCall(Call call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    public String host() {
        return call.request.url.host;
    }

    @Override
    public void run() {
        try (Response response = call.client.okHttp.newCall(call.request.okHttpRequest).execute()) {
            ResponseHeaders headers = new ResponseHeaders(response.headers());
            new Handler(Looper.getMainLooper()).post(() -> callback.startDownload(headers));
        } catch (IOException e) {
            if (call.callStackTrace instanceof Throwable) {
                e.addSuppressed((Throwable) call.callStackTrace);
            }
            // The failure is only logged and the callback never hears of it, unlike OkHttp, which
            // calls onFailure.
            Log.w("OkHttp", "call failed: " + call.request.url.url, e);
        } finally {
            call.client.dispatcher.finished(this);
        }
    }
}

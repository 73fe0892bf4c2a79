// Stands in for androidx.core's CallbackWithHandler failure task (kind 5): hands the failure reason to the font callback.
package runnables;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public final class CallbackTask implements Runnable {
    private final FontRequestCallback callback;
    private final int reason;

    public CallbackTask(Object owner, FontRequestCallback callback, int reason, int kind, int flags) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}

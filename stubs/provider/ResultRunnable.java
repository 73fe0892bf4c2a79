// Stands in for androidx.core's CallbackWithHandler success task: hands the loaded typeface to the font callback.
package provider;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public final class ResultRunnable implements Runnable {
    private final FontRequestCallback callback;
    private final Typeface typeface;

    public ResultRunnable(Object owner, FontRequestCallback callback, Typeface typeface, int kind) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}

package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui.DownloadFragment;

import browser.fast.light.models.DownloadFile;

/**
 * Main-thread handler of the download list; kind 3: message 1 (a row's check changed) shows the
 * number of checked downloads in the title.
 */
public final class DownloadHandler extends Handler {
    public final int kind;
    public final Object target;

    public DownloadHandler(int kind, Object target) {
        // Bound to the main looper, so the title update runs on the UI thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 3 && msg.what == 1) {
            DownloadFragment fragment = (DownloadFragment) target;
            // The count is rebuilt from every row each time, so repeated or out-of-order messages
            // still give the true total.
            int count = 0;
            for (Object file : fragment.downloadFiles) {
                if (((DownloadFile) file).isChecked()) {
                    count++;
                }
            }
            fragment.updateSelectedCount(count);
        }
    }
}

/*
 * Closes the download screen by logging the tap and handing a bundle with source download_fragment
 * and action close_download_fragment to the host MainActivity.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import browser.fast.light.MainActivity;

public final class CloseDownloadClickListener implements View.OnClickListener {

    private final DownloadFragment pageFragment;

    public CloseDownloadClickListener(DownloadFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public void onClick(View v) {
        Log.i("test","click close");
        DownloadFragment f = pageFragment;

        Bundle action = new Bundle();
        action.putString("from", "download_fragment");
        action.putString("action", "close_download_fragment");
        // The fragment's listener field must hold a MainActivity, or the cast throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity)f.listener;
        mainActivity.handleAction(action);
    }
}

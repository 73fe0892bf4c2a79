/*
 * Leaves the download list's selection mode. If an adapter exists, it clears the adapter's
 * selection flag and redraws it; then it returns the fragment to normal mode.
 */
package app.ui;

import android.view.View;

public final class StopLoadClickListener implements View.OnClickListener {

    private final DownloadFragment pageFragment;

    public StopLoadClickListener(DownloadFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public void onClick(View v) {
        DownloadFragment f = pageFragment;
        // Null when no adapter has been set; the mode flags are still reset.
        if (f.adapter != null) {
            f.adapter.selectionMode = false;
            f.adapter.notifyDataSetChanged();
        }
        f.normalMode = true;
        f.selectMode = false;
        f.setSelectMode(false);
    }
}

/*
 * Receives the storage permission outcome for a save-image request. Only when it is granted does
 * it start a download of the image URL through the BrowserFragment and show a toast; the
 * long-click popup is dismissed either way.
 */
package app.ui;

import android.widget.Toast;

import app.callback.PermissionCallback;

import explore.web.browser.R;

public final class DownloadPermissionCallback extends PermissionCallback {
    public final SaveImageListener fragment;
    public final String url;

    public DownloadPermissionCallback(SaveImageListener fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        final String url = this.url;
        // The owning BrowserFragment is reached through the SaveImageListener that created this
        // callback.
        BrowserFragment frag = fragment.fragment;
        if (granted) {
            frag.startDownload(0L, "", url, "");
            Toast.makeText(frag.context, frag.getString(R.string.dl_start), Toast.LENGTH_SHORT).show();
        }
        frag.longClickPopup.dismiss();
    }
}

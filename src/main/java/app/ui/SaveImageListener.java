/*
 * Starts the save-image flow. On click it asks, through the fragment's request context, for write
 * access to external storage; DownloadPermissionCallback then downloads the image URL if access is
 * granted.
 */
package app.ui;

import android.Manifest;
import android.view.View;

import app.permission.PermissionRequest;

public final class SaveImageListener implements View.OnClickListener {
    public final BrowserFragment fragment;
    public final String url;

    public SaveImageListener(BrowserFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        new PermissionRequest(fragment.requestContext)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new DownloadPermissionCallback(this, url));
    }
}

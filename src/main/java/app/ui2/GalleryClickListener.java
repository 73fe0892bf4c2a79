/*
 * On a tap, asks for permission to read external storage for the scan activity and hands the
 * result to a PermissionCallback built with code 1 and this listener.
 */
package app.ui2;

import android.view.View;

import browser.fast.light.ScanActivity;

import app.callback.PermissionCallback;

import app.permission.PermissionRequest;

public final class GalleryClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public GalleryClickListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public void onClick(View view) {
        new PermissionRequest(this.activity).permission("android.permission.READ_EXTERNAL_STORAGE").request(new PermissionCallback(1, this));
    }
}

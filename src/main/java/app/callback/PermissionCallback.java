package app.callback;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import app.ui.DownloadConfirmDialogFragment;
import app.ui2.GalleryClickListener;

import browser.fast.light.MainActivity;

import explore.web.browser.R;

/**
 * Told whether the permissions a PermissionRequest asked for are granted. Kind 1 opens the gallery
 * for the scanner, kind 4 starts a confirmed download; subclasses handle their own answer.
 */
public class PermissionCallback {
    public final int kind;
    public final Object target;

    /**
     * Used by subclasses. Kind 0 falls through to default and does nothing.
     */
    public PermissionCallback() {
        this(0, null);
    }

    public PermissionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onPermissionResult(boolean granted) {
        switch (kind) {
            case 1:
                // A denial does nothing for kind 1, and no message is shown.
                if (granted) {
                    // ScanActivity reads the picked image in onActivityResult under request code 3.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    ((GalleryClickListener) target).activity.startActivityForResult(intent, 3);
                }
                return;
            case 4:
                DownloadConfirmDialogFragment dialog = (DownloadConfirmDialogFragment) target;
                // context is null once the dialog is detached. In that case nothing starts, but
                // the dialog is still dismissed.
                if (granted && dialog.context != null) {
                    ((MainActivity) dialog.context).getCurrentTab().startDownload(dialog.fileSize,
                            dialog.fileNameEdit.getText().toString(), dialog.url, dialog.mimeType);
                    Toast.makeText(dialog.context, dialog.getString(R.string.dl_start), Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the permission was granted.
                dialog.dismiss();
                return;
            default:
        }
    }
}

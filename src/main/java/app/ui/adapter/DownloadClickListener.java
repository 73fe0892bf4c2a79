package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.BrowserFragment;
import app.ui2.MenuHolder;

import browser.fast.light.models.DownloadFile;

import download.DownloaderHolder;

import explore.web.browser.R;

import java.io.File;

/**
 * The action button of a download row: a pending or running download pauses, a paused or failed one
 * resumes, a finished one opens in an app that views its type.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadFile file;

    public DownloadClickListener(DownloadAdapter adapter, DownloadFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // The path comes from the file name alone and serves both resume and open.
        String path = BrowserFragment.downloadPath(file.getFileName());
        switch (file.getStatus()) {
            // Status codes are DownloadFile's: 0 pending and 1 downloading pause by taskId.
            case 0:
            case 1:
                DownloaderHolder.instance.pause(file.getTaskId());
                return;
            case 3:
            case 4:
                // The task of the same URL and path has the same id, so it carries on from its partial file.
                DownloaderHolder.instance.create(file.getUrl()).setPath(path).setListener(new MenuHolder()).start();
                return;
            // 2 completed, and any other status, opens the file.
            default:
                Context context = adapter.context;
                String name = file.getFileName();
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.encode(name)).toLowerCase());
                // The authority must be the package name plus ".fileprovider", or getUriForFile
                // throws.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, type != null ? type : "*/*");
                // NEW_TASK lets the adapter's context start the viewer even when it is not an
                // activity; the read grant lets the viewer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.dl_no_app, Toast.LENGTH_SHORT).show();
                }
        }
    }
}

/*
 * Scans codes with the camera by wiring a CaptureHelper to the surface and viewfinder views. It
 * also turns a gallery pick into a file path that a background thread processes. onCreate builds
 * the helper, calls its onCreate, and only then sets the scan options. Lifecycle and touch events
 * are forwarded to the helper, and the gallery result comes back through onActivityResult.
 */
package browser.fast.light;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.appcompat.widget.j_2;

import com.king.zxing.ViewfinderView;

import explore.web.browser.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.FlashlightClickListener;
import app.ui2.GalleryClickListener;
import app.util.UriUtils;

import camera.CaptureCallback;
import camera.CaptureHelper;

public class ScanActivity extends AppCompatActivity implements CaptureCallback {
    public CaptureHelper captureController;
    public SurfaceView surfaceView;
    public ViewfinderView viewfinder;
    public ImageView flashlightButton;
    public boolean torchOn = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        surfaceView = findViewById(R.id.surfaceView);
        viewfinder = findViewById(R.id.viewfinderView);
        flashlightButton = findViewById(R.id.flashlight);
        // Both click listeners receive this activity.
        flashlightButton.setOnClickListener(new FlashlightClickListener(this));
        ((ImageView) findViewById(R.id.gallery)).setOnClickListener(new GalleryClickListener(this));
        // The controller's fields are set after onCreate() runs, in this order. Each nested object
        // is null-checked, because it may not exist yet.
        CaptureHelper captureController = new CaptureHelper(this, surfaceView, viewfinder, null);
        this.captureController = captureController;
        captureController.callback = this;
        captureController.onCreate();
        // Each option is written to the helper and, when it exists, also to the nested object that
        // reads it.
        captureController.playBeep = true;
        if (captureController.beepManager != null) {
            captureController.beepManager.playBeep = true;
        }
        captureController.supportVerticalCode = true;
        if (captureController.captureHandler != null) {
            captureController.captureHandler.supportVerticalCode = true;
        }
        captureController.fullScreenScan = false;

        if (captureController.cameraManager != null) {
            captureController.cameraManager.fullScreenScan = false;
        }
        captureController.autoFocus = true;
        if (captureController.cameraManager != null) {
            captureController.cameraManager.autoFocus = true;
        }
        // Continuous scanning is turned off.
        captureController.continuousScan = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having built the helper with a non-null inactivityTimer.
        this.captureController.inactivityTimer.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.captureController.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.captureController.onResume();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The helper sees every touch first. The value from the default handling is what gets
        // returned.
        this.captureController.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Robin", "ret = " + resultCode);
        // Only RESULT_OK with data for request code 3 is handled. Every other result is ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == 3) {
            Uri uri = data.getData();
            String path = null;
            String imagePath = null;
            // Above KitKat, document URIs are resolved by their provider authority. Older versions
            // query the URI directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                Log.d("uri=intent.getData :", "" + uri);
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    Log.d("getDocumentId(uri) :", "" + docId);
                    Log.d("uri.getAuthority() :", "" + uri.getAuthority());
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // The document id has the form type:id. For "image:42", the selection
                        // becomes "_id=42".
                        String selection = "_id=" + docId.split(":")[1];
                        imagePath = UriUtils.getImagePath(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        imagePath = UriUtils.getImagePath(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId).longValue()), null);
                    } else {
                        // Any other document provider gives no path, so nothing is started.
                        imagePath = null;
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // A plain content URI is queried as it is. Other schemes leave imagePath null.
                    imagePath = UriUtils.getImagePath(this, uri, null);
                }
                path = imagePath;
            } else {
                path = UriUtils.getImagePath(this, uri, null);
            }
            Log.d("Robin", "path:" + path);
            // Only a non-empty path is handed, with this activity, to a new thread, so the main
            // thread does not do the work.
            if (!TextUtils.isEmpty(path)) {
                new Thread(new j_2(12, this, path)).start();
            }
        }
    }

    @Override
    public final void onCaptured() {
    }
}

// Stands in for zxing-lite 1.x's CaptureHelper: shows the camera preview on the SurfaceView, reads QR and bar codes from it with zxing core and returns the text to the activity as RESULT_OK with the extra "SCAN_RESULT".
package camera;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.king.zxing.ViewfinderView;

import java.io.IOException;

public class CaptureHelper implements SurfaceHolder.Callback {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private boolean hasSurface;
    private float oldDistance;
    // told when a code was read
    public CaptureCallback callback;
    // beep when a code was read
    public boolean playBeep;
    public BeepManager beepManager;
    // also read codes turned 90 degrees
    public boolean supportVerticalCode;
    // decodes while the camera is open, else null
    public CaptureHandler captureHandler;
    public boolean fullScreenScan;
    // continuous auto focus
    public boolean autoFocus;
    public CameraManager cameraManager;
    // continuous scan: after a result, set it and scan on instead of finishing
    public boolean continuousScan;
    public InactivityTimer inactivityTimer;

    /**
     * torchView is ignored here, unlike zxing-lite, whose helper makes a click on it switch the
     * torch.
     */
    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View torchView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    public void onCreate() {
        hasSurface = false;
        inactivityTimer = new InactivityTimer(activity);
        beepManager = new BeepManager();
        beepManager.playBeep = playBeep;
        cameraManager = new CameraManager();
        cameraManager.fullScreenScan = fullScreenScan;
        cameraManager.autoFocus = autoFocus;
    }

    public void onResume() {
        inactivityTimer.onActivity();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    public void onPause() {
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        inactivityTimer.cancel();
        cameraManager.close();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    // Two fingers moving apart or together zoom the camera.
    public void onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2 || cameraManager.openCamera == null) {
            return;
        }
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            oldDistance = distance;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(distance - oldDistance) > 6) {
            cameraManager.zoom(distance > oldDistance);
            oldDistance = distance;
        }
    }

    private void initCamera(SurfaceHolder holder) {
        if (cameraManager.openCamera != null) {
            return;
        }
        try {
            cameraManager.open(holder, activity.getWindowManager().getDefaultDisplay().getRotation());
        } catch (IOException | RuntimeException ex) {
            Log.w("CaptureHelper", "cannot open the camera", ex);
            return;
        }
        captureHandler = new CaptureHandler(this, cameraManager);
        captureHandler.supportVerticalCode = supportVerticalCode;
        viewfinderView.drawViewfinder();
        captureHandler.requestFrame();
    }

    void onResult(String text) {
        inactivityTimer.onActivity();
        beepManager.playBeep();
        if (callback != null) {
            callback.onCaptured();
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        if (continuousScan) {
            captureHandler.requestFrame();
        } else {
            activity.finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}

// Stands in for zxing-lite 1.x's CaptureHelper: shows the camera preview on the SurfaceView, reads QR and bar codes from it with zxing core and returns the text to the activity as RESULT_OK with the extra "SCAN_RESULT".
package z5;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import camera.CameraManager;

import com.king.zxing.ViewfinderView;

import java.io.IOException;

public class e_2 implements SurfaceHolder.Callback {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private boolean hasSurface;
    private float oldDistance;
    // told when a code was read
    public k_2 s;
    // beep when a code was read
    public boolean p;
    public BeepManager f;
    // also read codes turned 90 degrees
    public boolean r;
    // decodes while the camera is open, else null
    public CaptureHandler d;
    // full-screen scan
    public boolean q;
    // continuous auto focus
    public boolean n;
    public CameraManager b;
    // b again, under the name FlashlightClickListener reads
    public CameraManager session;
    // continuous scan: after a result, set it and scan on instead of finishing
    public boolean o;
    public j_2 e;

    public e_2(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View torchView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    // onCreate
    public void d() {
        hasSurface = false;
        e = new j_2(activity);
        f = new BeepManager();
        f.d = p;
        b = new CameraManager();
        b.f = q;
        b.i = n;
        session = b;
    }

    // onResume
    public void f() {
        e.onActivity();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    // onPause
    public void e() {
        if (d != null) {
            d.quit();
            d = null;
        }
        e.cancel();
        b.close();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    // onTouchEvent: two fingers moving apart or together zoom the camera.
    public void g(MotionEvent event) {
        if (event.getPointerCount() < 2 || b.cameraManager == null) {
            return;
        }
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            oldDistance = distance;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(distance - oldDistance) > 6) {
            b.zoom(distance > oldDistance);
            oldDistance = distance;
        }
    }

    private void initCamera(SurfaceHolder holder) {
        if (b.cameraManager != null) {
            return;
        }
        try {
            b.open(holder, activity.getWindowManager().getDefaultDisplay().getRotation());
        } catch (IOException | RuntimeException ex) {
            Log.w("CaptureHelper", "cannot open the camera", ex);
            return;
        }
        d = new CaptureHandler(this, b);
        d.k = r;
        viewfinderView.drawViewfinder();
        d.requestFrame();
    }

    void onResult(String text) {
        e.onActivity();
        f.playBeep();
        if (s != null) {
            s.f();
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        if (o) {
            d.requestFrame();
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

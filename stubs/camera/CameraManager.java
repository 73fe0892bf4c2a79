// Stands in for zxing-lite 1.x's CameraManager: opens android.hardware.Camera, shows its preview, zooms, and gives the part of a frame to decode.
package camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public final class CameraManager {
    // full-screen scan: decode the whole frame, not only the square in its middle
    public boolean fullScreenScan;
    // continuous auto focus
    public boolean autoFocus;
    // the open camera, null while closed
    public OpenCamera openCamera;

    public static final class OpenCamera {
        public final Camera camera;

        OpenCamera(Camera camera) {
            this.camera = camera;
        }
    }

    public void open(SurfaceHolder holder, int displayRotation) throws IOException {
        Camera camera = Camera.open();
        if (camera == null) {
            throw new IOException("no back camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        if (Camera.getNumberOfCameras() > 0) {
            Camera.getCameraInfo(0, info);
        }
        camera.setDisplayOrientation((info.orientation - displayRotation * 90 + 360) % 360);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (autoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        openCamera = new OpenCamera(camera);
    }

    public void close() {
        if (openCamera != null) {
            openCamera.camera.stopPreview();
            openCamera.camera.release();
            openCamera = null;
        }
    }

    public void zoom(boolean in) {
        Camera camera = openCamera.camera;
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + (in ? 1 : -1))));
            camera.setParameters(parameters);
        }
    }

    // The ViewfinderView's default frame: a centred square of 5/8 of the shorter side.
    public Rect framingRect(int width, int height) {
        if (fullScreenScan) {
            return new Rect(0, 0, width, height);
        }
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}

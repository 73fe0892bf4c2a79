// Stands in for zxing-lite 1.x's CaptureHandler: takes the camera's preview frames one at a time and decodes them with zxing core off the main thread.
package camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes preview frames one at a time: requestFrame asks the open camera for one frame, and
 * onPreviewFrame decodes its framing rectangle on one daemon thread, retrying it turned 90 degrees
 * when supportVerticalCode is set. Back on the main thread it passes the text to the helper or
 * requests the next frame; once quit runs, pending outcomes are dropped.
 */
public final class CaptureHandler implements Camera.PreviewCallback {
    // also read codes turned 90 degrees (vertical bar codes)
    public boolean supportVerticalCode;
    private final CaptureHelper helper;
    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decoder = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "decode");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean running = true;

    CaptureHandler(CaptureHelper helper, CameraManager cameraManager) {
        this.helper = helper;
        this.cameraManager = cameraManager;
    }

    void requestFrame() {
        if (running && cameraManager.openCamera != null) {
            cameraManager.openCamera.camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        decoder.execute(() -> {
            Result result = decode(data, width, height);
            if (result == null && supportVerticalCode) {
                result = decode(rotate(data, width, height), height, width);
            }
            Result found = result;
            handler.post(() -> {
                if (!running) {
                    return;
                }
                if (found != null) {
                    helper.onResult(found.getText());
                } else {
                    requestFrame();
                }
            });
        });
    }

    private Result decode(byte[] data, int width, int height) {
        Rect rect = cameraManager.framingRect(width, height);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    // The luminance (Y) plane turned 90 degrees clockwise.
    private static byte[] rotate(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return rotated;
    }

    void quit() {
        running = false;
        decoder.shutdownNow();
    }
}

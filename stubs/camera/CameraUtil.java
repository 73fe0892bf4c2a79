// Stands in for zxing's CameraConfigurationUtils (setTorch): switches the torch in a camera's parameters.
package camera;

import android.hardware.Camera;

import java.util.List;

public final class CameraUtil {
    public static void setTorch(Camera.Parameters parameters, boolean on) {
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }
}

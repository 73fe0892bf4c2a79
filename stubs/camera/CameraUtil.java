// Stands in for zxing's CameraConfigurationUtils (setTorch): switches the torch in a camera's parameters.
package camera;

import android.hardware.Camera;

import java.util.List;

public final class CameraUtil {
    // On: the torch mode, or the flash kept on where the camera has no torch mode; off: flash off.
    public static void setTorch(Camera.Parameters parameters, boolean on) {
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null) {
            return;
        }
        String mode = !on ? Camera.Parameters.FLASH_MODE_OFF
                : modes.contains(Camera.Parameters.FLASH_MODE_TORCH) ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON;
        if (modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }
}

/*
 * Each tap toggles the camera torch of a ScanActivity and swaps the flashlight icon to match.
 */
package app.ui2;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import browser.fast.light.ScanActivity;

import explore.web.browser.R;

import camera.CameraUtil;

public final class FlashlightClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public FlashlightClickListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public void onClick(View view) {
        ScanActivity scanActivity = this.activity;
        // Without an open camera there is no torch, and the tap does nothing.
        if (scanActivity.captureController == null) {
            Log.d("scan", "helper is null");
            return;
        } else if (scanActivity.captureController.cameraManager.openCamera == null) {
            Log.d("scan", "manager is null");
            return;
        }
        // The flag flips, and both the torch and the icon follow its new value.
        scanActivity.torchOn = !scanActivity.torchOn;
        Camera camera = scanActivity.captureController.cameraManager.openCamera.camera;
        // The parameters are read, changed and written back as a whole, because Camera applies a
        // flash mode only through setParameters.
        Camera.Parameters parameters = camera.getParameters();
        CameraUtil.setTorch(parameters, scanActivity.torchOn);
        camera.setParameters(parameters);
        if (scanActivity.torchOn) {
            scanActivity.flashlightButton.setImageResource(R.drawable.ic_flashlight_on);
        } else {
            scanActivity.flashlightButton.setImageResource(R.drawable.ic_flashlight);
        }
    }
}

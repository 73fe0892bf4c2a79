/*
 * Robolectric tests of the QR scanner. They cover the tab's scan button with its camera permission
 * request, ScanActivity's camera lifecycle, torch and frame decoding, and the gallery path where a
 * picked image is decoded. answer plays the system's part for permission dialogs by feeding a
 * result back to the activity. The gallery test installs Gallery as the "media" content provider,
 * and the static field picked holds the file path that provider returns, so pick sets it before
 * delivering the gallery result. The tests wait for a decode by polling with short sleeps and
 * looper drains until the activity finishes or a toast appears, for about five seconds at most.
 */
package browser.fast.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.BrowserFragment;
import explore.web.browser.R;

/** The QR scanner as a user meets it: the tab's scan button, the camera screen, and a picked gallery image. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Path of the PNG that pick writes and Gallery.query returns; it is static because the
     * provider instance is created by Robolectric, not by the test.
     */
    static String picked;

    /** The media store's row of the picked image: its file path. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns one row for any URI, holding picked as its only value, so it expects a
         * one-column projection.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picked});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Answers the permission dialog the activity opened, as the system does. */
    static void answer(Activity activity, boolean grant) {
        // The permission request appears as a started activity whose names extra lists the
        // requested permissions. A grant on the application shadow comes first so that later
        // checkSelfPermission calls pass; receiveResult then delivers the per-permission results,
        // and the idle runs what the callback posted.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        String[] names = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fires every callback registered on the fake surface holder as if the surface had just been
     * created, then returns the camera the scanner opened in response.
     */
    static Camera createSurface(ScanActivity scan) {
        for (SurfaceHolder.Callback callback : shadowOf(scan.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(scan.surfaceView.getHolder());
        }
        return scan.captureController.cameraManager.openCamera.camera;
    }

    /**
     * The first request is denied, and no activity starts; a second click, this time granted,
     * starts ScanActivity.
     */
    @Test
    public void scanButtonOpensTheScannerOnlyWithTheCameraPermission() throws Exception {
        MainActivity main = StartTest.launch();
        main.getCurrentTab().getView().findViewById(R.id.browser_scan).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answer(main, false);
        assertNull(shadowOf(main).getNextStartedActivity());

        main.getCurrentTab().getView().findViewById(R.id.browser_scan).performClick();
        answer(main, true);
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannerRunsTheCameraWithItsLifecycleReadsACodeAndTogglesTheTorch() throws Exception {
        // setup runs create, start and resume, but no surface exists yet, so no camera is open.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        // before the camera opens, the torch button does nothing
        scan.flashlightButton.performClick();
        assertFalse(scan.torchOn);
        Camera camera = createSurface(scan);
        assertTrue(shadowOf(camera).isPreviewing());

        // Each torch click flips both the flash mode in the camera parameters and the button's
        // drawable.
        scan.flashlightButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flashlight_on, shadowOf(scan.flashlightButton.getDrawable()).getCreatedFromResId());
        scan.flashlightButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flashlight, shadowOf(scan.flashlightButton.getDrawable()).getCreatedFromResId());

        // Pausing releases the camera; resuming opens a new one and starts the preview again.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        controller.resume();
        Camera reopened = scan.captureController.cameraManager.openCamera.camera;
        assertNotSame(camera, reopened);
        assertTrue(shadowOf(reopened).isPreviewing());

        // a code in the middle of a preview frame (NV21, 640x480) is read and returned
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        BitMatrix code = new QRCodeWriter().encode("example.com/b", BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                frame[(90 + y) * 640 + 170 + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(reopened).invokePreviewCallback(frame);
        // Up to 250 waits of 20 ms, about five seconds, for the decode to finish the activity.
        for (int i = 0; i < 250 && !scan.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The text comes back under SCAN_RESULT, and the final teardown must release the reopened
        // camera too.
        assertEquals("example.com/b", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
        controller.pause().stop().destroy();
        assertTrue(shadowOf(reopened).isReleased());
    }

    @Test
    public void aPickedImageIsDecodedAndItsTextOpenedOrSearchedInTheTab() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        MainActivity main = StartTest.launch();
        // With camera permission granted up front, the scan button starts ScanActivity directly,
        // and pick can read it as the next started activity.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BrowserFragment tab = main.getCurrentTab();

        assertEquals("http://example.com/a", pick(main, "example.com/a"));
        assertEquals(tab.getSearchUrl() + "hello%20qr", pick(main, "hello qr"));
        assertEquals(tab.getSearchUrl() + "hello%20qr", pick(main, null));
    }

    /** Scans a gallery image holding text (none: a blank image) and returns the URL the tab then loads. */
    static String pick(MainActivity main, String text) throws Exception {
        main.getCurrentTab().getView().findViewById(R.id.browser_scan).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        // The storage permission is granted on the application when answered, so within one test
        // only the first pick sees a dialog to answer.
        boolean asks = scan.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        scan.findViewById(R.id.gallery).performClick();
        if (asks) {
            answer(scan, true);
        }
        Intent gallery = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // For no text, an empty 240 by 240 BitMatrix yields an all-white image; otherwise the code
        // fills the image, black for set modules.
        BitMatrix matrix = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(image, "png", file);
        picked = file.getPath();
        // Clearing toasts lets the loop below take any new toast as the sign that no code was
        // found.
        ShadowToast.reset();
        // Only the "media" authority matters; Gallery ignores the rest of the URI and returns
        // picked.
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        for (int i = 0; i < 250 && !scan.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only a decoded image finishes the scanner; its result is then handed to MainActivity by
        // hand, as the system would, and the tab loads the URL that follows from it.
        assertEquals(text != null, scan.isFinishing());
        if (scan.isFinishing()) {
            shadowOf(main).receiveResult(open, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        }
        return main.getCurrentTab().url;
    }
}

package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import explore.web.browser.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Kind 12: decodes the code in a picked image file (b the scan activity, c the path) off the main
 * thread; a found text is the scan screen's result under "SCAN_RESULT", as for a camera scan.
 */
public final class j_2 implements Runnable {
    public final int a;
    public final Object b;
    public Object c;

    public j_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (a != 12) {
            return;
        }
        // b must be the Activity that shows the result and c the image path. This runs on a
        // background thread, so everything that touches the screen is posted back to the main
        // thread.
        final Activity activity = (Activity) b;
        final String text = decode((String) c);
        // Toast, setResult and finish must run on the main thread, while decoding stays on this
        // one.
        activity.runOnUiThread(() -> {
            if (text == null) {
                Toast.makeText(activity, R.string.scan_no_code, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            activity.finish();
        });
    }

    /**
     * The text of the first code found in the image, or null; large images are read at most about
     * 1024 pixels on a side.
     */
    public static String decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels, so the sample size can be
        // chosen before the full read.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For example, 4000 px on the long side gives 4000 / 1024 = 3. Anything under 2048 px
        // gives 1 and is read at full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file gives null, which the caller shows the same way as "no code
        // found".
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for more found codes, which is acceptable off the main thread.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}

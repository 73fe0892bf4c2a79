// Stands in for zxing-lite 1.x's OnCaptureCallback: told by the capture helper each time it has read a code.
package camera;

public interface CaptureCallback {
    void onCaptured();
}

// Stands in for zxing-lite 1.x's OnCaptureCallback: told by the capture helper (z5.e_2) each time it has read a code.
package z5;

public interface k_2 {
    void f();
}

// Stands in for androidx.core's Insets as the window-insets animation bounds hold it, over android.graphics.Insets.
package graphics;

import android.graphics.Insets;

/**
 * Lacks androidx.core Insets' equals and hashCode, so same values compare unequal.
 */
public final class EdgeInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static EdgeInsets fromPlatform(Insets insets) {
        return new EdgeInsets(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}

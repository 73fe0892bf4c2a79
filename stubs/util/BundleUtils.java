// Stands in for the Play services internal that TaggedHolder hands each pending result to (checkKey); not the app's bundleOf helper (app.common.BundleUtils).
package util;

public final class BundleUtils {
    public static void checkKey(Object key) {
        if (key == null) {
            throw new NullPointerException("null reference");
        }
    }
}

package app.common;

import android.os.Bundle;

public final class BundleUtils {
    /**
     * Builds a Bundle of string extras from alternating keys and values, e.g. ("from", "a", "action", "b").
     */
    public static Bundle bundleOf(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // i + 1 < length keeps the index in range. A trailing key with no value is dropped, and an
        // empty call gives an empty Bundle.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}

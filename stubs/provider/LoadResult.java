// Stands in for androidx.core's FontRequestWorker.TypefaceResult: a typeface, or a non-zero failure status.
package provider;

import android.graphics.Typeface;

public final class LoadResult {
    public final Typeface value;
    public final int status;

    public LoadResult(Typeface value, int status) {
        this.value = value;
        this.status = status;
    }
}

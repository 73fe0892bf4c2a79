package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of a picked image, read from the content provider's data column.
 */
public final class UriUtils {
    /**
     * Null when the provider has no matching row or no path for it.
     */
    public static String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        // DATA is the file path column. selection narrows the query; null keeps every row the uri
        // names. Only the first row is read.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }
}

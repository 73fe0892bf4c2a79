// Stand-in for AgentWeb's AgentWebUtils file helpers: deletes a file tree; the app's external cache path.
package files;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    // null when there is no external storage.
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }
}

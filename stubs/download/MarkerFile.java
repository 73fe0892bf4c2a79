// Stands in for FileDownloader's PauseAllMarker: the file that says "pause all" while the download service is not connected.
package download;

import java.io.File;

public final class MarkerFile {
    // java.io.tmpdir is the app's cache directory on Android
    public static File getFile() {
        return new File(System.getProperty("java.io.tmpdir"), ".filedownloader_pause_all_marker.b");
    }
}

// Stands in for FileDownloader's FileDownloadTaskLauncher.HolderClass: the launcher, which here is the in-process service itself.
package download;

import androidx.fragment.app.l_2;

public final class LauncherHolder {
    public static final l_2 instance = ServiceProxyHolder.instance;
}

// Stands in for FileDownloader's FileDownloadTaskLauncher.HolderClass: the launcher, which here is the in-process service itself.
package download;

public final class LauncherHolder {
    public static final DownloadService instance = ServiceProxyHolder.instance;
}

// Stands in for FileDownloader's FileDownloader.HolderClass: the one download.Downloader.
package download;

public final class DownloaderHolder {
    public static final Downloader instance = new Downloader();
}

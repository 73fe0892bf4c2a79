// Stands in for FileDownloader's FileDownloadServiceProxy.HolderClass: the one download service, in this process.
package download;

public final class ServiceProxyHolder {
    public static final DownloadService instance = new DownloadService();
}

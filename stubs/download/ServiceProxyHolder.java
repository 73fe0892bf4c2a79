// Stands in for FileDownloader's FileDownloadServiceProxy.HolderClass: the one download service (androidx.fragment.app.l_2), in this process.
package download;

import androidx.fragment.app.l_2;

public final class ServiceProxyHolder {
    public static final l_2 instance = new l_2();
}

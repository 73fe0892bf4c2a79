// Stands in for FileDownloader's FileDownloadListener: a download's events, each delivered on the main thread by download.DownloadTask.
package downloader;

import download.DownloadTask;

public abstract class DownloadListener {
    public abstract void onPending(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void onStarted();

    public abstract void onProgress(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void onBlockComplete();

    // never called: like FileDownloader by default, a failed download is not retried
    public abstract void onRetry();

    public abstract void onCompleted(DownloadTask task);

    public abstract void onPaused(DownloadTask task, int soFarBytes);

    public abstract void onError(DownloadTask task, Throwable e);

    // a task with the same id is already pending or running
    public abstract void onWarn(DownloadTask task);
}

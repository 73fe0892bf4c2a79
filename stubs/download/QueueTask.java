// Stands in for FileDownloader's BaseDownloadTask.IRunningTask: a task in the list of pending and running downloads.
package download;

public interface QueueTask {
    int getId();
}

// Stands in for FileDownloader's FileDownloader: makes download tasks and pauses them by id.
package download;

public final class Downloader {
    // held while a task joins or leaves the task list and changes state
    public static final Object lock = new Object();

    public DownloadTask create(String url) {
        return new DownloadTask(url);
    }

    public void pause(int id) {
        QueueTask task = TaskList.instance.get(id);
        if (task != null) {
            ((DownloadTask) task).pause();
        }
    }
}

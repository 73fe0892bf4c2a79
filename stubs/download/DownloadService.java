// Stands in for FileDownloader's task launcher and service proxy (one class here): the download service, here in this process, running downloads on its LaunchExecutor and keeping each partial download's record.
package download;

import executor.LaunchExecutor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DownloadService {
    public final LaunchExecutor launchExecutor = new LaunchExecutor();
    // task id -> ETag ("" when none) of a download that may be resumed from its partial file
    public final Map<Integer, String> records = Collections.synchronizedMap(new HashMap<>());

    // The service is up while its pool takes work.
    public boolean isConnected() {
        return !launchExecutor.executor.isShutdown();
    }

    public void pauseAllTasks() {
        for (QueueTask task : TaskList.instance.copyTasks()) {
            ((DownloadTask) task).pause();
        }
    }

    // No partial download will be resumed.
    public void clearAllTaskData() {
        records.clear();
    }

    // False while the task still runs.
    public boolean clearTaskData(int id) {
        for (QueueTask task : TaskList.instance.copyTasks()) {
            if (task.getId() == id) {
                return false;
            }
        }
        records.remove(id);
        return true;
    }
}

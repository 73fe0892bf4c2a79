// Stands in for FileDownloader's task launcher and service proxy (one class, l_2, in the obfuscated build): the download service, here in this process, running downloads on its LaunchExecutor and keeping each partial download's record.
package androidx.fragment.app;

import download.DownloadTask;
import download.QueueTask;
import download.TaskList;
import executor.LaunchExecutor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class l_2 {
    public final LaunchExecutor a = new LaunchExecutor();
    // task id -> ETag ("" when none) of a download that may be resumed from its partial file
    public final Map<Integer, String> records = Collections.synchronizedMap(new HashMap<>());

    // isConnected: the service is up while its pool takes work
    public boolean s0() {
        return !a.executor.isShutdown();
    }

    // pauseAllTasks
    public void r0() {
        for (QueueTask task : TaskList.instance.copyTasks()) {
            ((DownloadTask) task).pause();
        }
    }

    // clearAllTaskData: no partial download will be resumed
    public void h0() {
        records.clear();
    }

    // clearTaskData: false while the task still runs
    public boolean N(int id) {
        for (QueueTask task : TaskList.instance.copyTasks()) {
            if (task.getId() == id) {
                return false;
            }
        }
        records.remove(id);
        return true;
    }
}

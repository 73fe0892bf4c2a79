// Stands in for FileDownloader's FileDownloadList: the downloads pending or running.
package download;

import java.util.ArrayList;

public final class TaskList {
    public static final TaskList instance = new TaskList();
    private final ArrayList<QueueTask> tasks = new ArrayList<>();

    public synchronized QueueTask[] copyTasks() {
        return tasks.toArray(new QueueTask[0]);
    }

    synchronized QueueTask get(int id) {
        for (QueueTask task : tasks) {
            if (task.getId() == id) {
                return task;
            }
        }
        return null;
    }

    // false when a task with the same id is already there
    synchronized boolean add(QueueTask task) {
        if (get(task.getId()) != null) {
            return false;
        }
        return tasks.add(task);
    }

    synchronized boolean remove(QueueTask task) {
        return tasks.remove(task);
    }
}

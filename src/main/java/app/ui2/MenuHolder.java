/*
 * Download listener that mirrors task events onto the stored DownloadFile row whose taskid matches
 * the task's id. Each handled event updates that row's status or byte counts and saves it. Paused,
 * progress, completed and error events also post a DownloadEvent on the default EventBus. The
 * status codes used are 0 pending, 1 in progress (also set on warn), 2 completed, 3 paused and 4
 * error. Only the first matching row is changed; with no match, nothing is saved or posted.
 */
package app.ui2;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import browser.fast.light.models.DownloadFile;

import download.DownloadTask;

import downloader.DownloadListener;

import events.DownloadEvent;

import java.util.List;

import org.litepal.LitePal;

public final class MenuHolder extends DownloadListener {
    @Override
    public final void onPaused(DownloadTask task, int soFarBytes) {
        Log.i("dl", "puased");
        // The numeric id is turned into a string to serve as the where argument.
        String tid = "" + task.getId();
        List<DownloadFile> files = LitePal.where("taskid=?", tid).find(DownloadFile.class);
        if (!files.isEmpty()) {
            DownloadFile file = files.get(0);
            file.setStatus(3);
            file.setSavedSize(soFarBytes);
            file.save();
            EventBus.getDefault().post(new DownloadEvent(file));
        }
    }

    @Override
    public final void onPending(DownloadTask task, int soFarBytes, int totalBytes) {
        String tid = "" + task.getId();
        List<DownloadFile> files = LitePal.where("taskid=?", tid).find(DownloadFile.class);
        if (!files.isEmpty()) {
            DownloadFile file = files.get(0);
            file.setStatus(0);
            // A total of 0 or less counts as unknown and leaves the stored size as it was.
            if (totalBytes > 0) {
                file.setFileSize(totalBytes);
            }
            file.setSavedSize(soFarBytes);
            file.save();
            Log.i("dl", "pending total=" + totalBytes);
        }
    }

    /**
     * Started, retry and block-complete events change nothing that is stored.
     */
    @Override
    public final void onStarted() {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onBlockComplete() {
    }

    @Override
    public final void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
        Log.i("dl", "soFarBytes=" + soFarBytes + " | taskid=" + task.getId());
        String tid = "" + task.getId();
        // Unlike pending, progress posts an event, so observers see each new byte count.
        List<DownloadFile> files = LitePal.where("taskid=?", tid).find(DownloadFile.class);
        if (!files.isEmpty()) {
            DownloadFile file = files.get(0);
            file.setSavedSize(soFarBytes);
            if (totalBytes > 0) {
                file.setFileSize(totalBytes);
            }
            file.setStatus(1);
            file.save();
            EventBus.getDefault().post(new DownloadEvent(file));
        }
        Log.i("dl", "progress files size=" + files.size());
    }


    @Override
    public final void onCompleted(DownloadTask task) {
        Log.i("dl", "completed");
        String tid = "" + task.getId();
        List<DownloadFile> files = LitePal.where("taskid=?", tid).find(DownloadFile.class);
        if (!files.isEmpty()) {
            DownloadFile file = files.get(0);
            file.setStatus(2);
            // The final sizes are read from the task itself, not from callback arguments.
            file.setSavedSize(task.getSoFarBytes());
            file.setFileSize(task.getTotalBytes());
            file.save();
            EventBus.getDefault().post(new DownloadEvent(file));
        }
        Log.i("dl", "completed files size=" + files.size());
    }

    @Override
    public final void onWarn(DownloadTask task) {
        String tid = "" + task.getId();
        List<DownloadFile> files = LitePal.where("taskid=?", tid).find(DownloadFile.class);
        // Warn only sets the in-progress status; it keeps the byte counts and posts no event.
        if (!files.isEmpty()) {
            DownloadFile file = files.get(0);
            file.setStatus(1);
            file.save();
        }
    }

    @Override
    public final void onError(DownloadTask task, Throwable e) {
        Log.i("dl", "error=" + e.getMessage());
        String tid = "" + task.getId();
        List<DownloadFile> files = LitePal.where("taskid=?", tid).find(DownloadFile.class);
        if (!files.isEmpty()) {
            DownloadFile file = files.get(0);
            file.setStatus(4);
            file.save();
            EventBus.getDefault().post(new DownloadEvent(file));
        }
    }
}

/*
 * Carries out the delete-dialog button, chosen by the code given at construction rather than by
 * the index the dialog reports. In normal mode, OK stops every download: it shuts down the
 * launcher's executor, pauses each queued task, and either pauses all tasks in the service or
 * leaves a marker file when the service is not connected. It then clears all task data, deletes
 * the downloaded files if the checkbox was ticked, and empties both the LitePal table and the
 * fragment's list. In select mode, only checked entries are paused, cleared and removed. Both
 * paths then update the empty view, the adapter and the selection state.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.ui.adapter.DownloadAdapter;

import browser.fast.light.models.DownloadFile;

import download.DownloadService;
import download.DownloadTask;
import download.Downloader;
import download.DownloaderHolder;
import download.LauncherHolder;
import download.MarkerFile;
import download.QueueTask;
import download.ServiceProxyHolder;
import download.TaskList;
import executor.LaunchExecutor;
import explore.web.browser.R;
import log.Logger;
import tools.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

public final class DeleteClickListener2
        implements DialogInterface.OnClickListener {

    public final int which;
    public final DeleteAllClickListener owner;

    public DeleteClickListener2(DeleteAllClickListener f, int i) {
        which = i;
        owner = f;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // Code 1 is cancel and does nothing here; the AlertDialog button closes the dialog on its
        // own.
        switch (which) {
            case 1:
                return;

            case 0:
                DownloadFragment downloadFragment = owner.fragment;
                if (downloadFragment.normalMode) {

                    DownloadService launcher = LauncherHolder.instance;
                    // Holds the launcher's lock across shutdownNow and reset, so other code that
                    // synchronizes on the launcher never sees the executor shut down but not yet
                    // reset.
                    synchronized (launcher) {
                        LaunchExecutor launchExecutor = launcher.launchExecutor;
                        launchExecutor.executor.shutdownNow();
                        launchExecutor.reset();
                    }

                    // Loops over the array returned by copyTasks rather than the live list, and
                    // casts each entry to DownloadTask.
                    QueueTask[] arrayOfDownloadTask = TaskList.instance.copyTasks();
                    int count = arrayOfDownloadTask.length;
                    for (int j = 0; j < count; j++) {
                        DownloadTask task = (DownloadTask) arrayOfDownloadTask[j];
                        task.pause();
                    }

                    DownloadService serviceProxy = ServiceProxyHolder.instance;
                    if (serviceProxy.isConnected()) {
                        serviceProxy.pauseAllTasks();
                    } else {
                        // leave a marker file so paused tasks are known once the service connects
                        File markerFile = MarkerFile.getFile();
                        // The parent directories are created first because File.createNewFile
                        // throws IOException when its directory does not exist.
                        if (!markerFile.getParentFile().exists()) {
                            markerFile.getParentFile().mkdirs();
                        }
                        // An existing marker is only logged as a warning and is not created again.
                        if (markerFile.exists()) {
                            String absolutePath = markerFile.getAbsolutePath();
                            Logger.warn(MarkerFile.class, "marker file " + absolutePath + " exists");
                        } else {
                            try {
                                boolean created = markerFile.createNewFile();
                                String absolutePath = markerFile.getAbsolutePath();
                                Logger.debug(MarkerFile.class, "create marker file" + absolutePath + " " + created);
                            } catch (IOException e) {
                                // A failure to create the marker is logged, and the deletion still
                                // goes on.
                                Logger.log(6, MarkerFile.class, null, "create marker file failed", e);
                            }
                        }
                    }

                    ServiceProxyHolder.instance.clearAllTaskData();

                    // Files in the public Downloads folder, looked up by each entry's file name,
                    // are removed only when the checkbox was ticked; a directory with the same
                    // name is left in place.
                    if (owner.fragment.selectAll) {
                        for (final DownloadFile downloadFile : (List<DownloadFile>) owner.fragment.downloadFiles) {
                            File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + downloadFile.getFileName());
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    }

                    // Database records and the in-memory list are cleared whether or not any files
                    // were deleted.
                    LitePal.deleteAll(DownloadFile.class);
                    owner.fragment.downloadFiles.clear();
                } else {
                    int removedFileCount = 0;
                    // The loop runs backwards, so removing an entry does not shift the positions
                    // still to be visited; for example, with 3 items, removing index 2 leaves
                    // indexes 0 and 1 as they were.
                    for (int k = owner.fragment.downloadFiles.size() - 1; k >= 0; k--) {
                        DownloadFile downloadFile2 = (DownloadFile) owner.fragment.downloadFiles.get(k);
                        if (downloadFile2.isChecked()) {
                            removedFileCount++;
                            String downloadFilePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + downloadFile2.getFileName();

                            Downloader sDownloadMgr = DownloaderHolder.instance;
                            int taskId = downloadFile2.getTaskId();
                            sDownloadMgr.pause(taskId);

                            // The .temp file and the final file are deleted here only when
                            // clearTaskData reports success; the final file is checked again just
                            // below either way.
                            if (ServiceProxyHolder.instance.clearTaskData(taskId)) {
                                File tempFile = new File(StringUtils.formatString("%s.temp", downloadFilePath));
                                if (tempFile.exists()) {
                                    tempFile.delete();
                                }
                                File downFile = new File(downloadFilePath);
                                if (downFile.exists()) {
                                    downFile.delete();
                                }
                            }

                            File file2 = new File(downloadFilePath);
                            if (file2.exists() && file2.isFile()) {
                                file2.delete();
                            }

                            // Removes the record by task id, then drops the entry from the
                            // fragment's list.
                            LitePal.deleteAll(DownloadFile.class, "taskid=?", String.valueOf(downloadFile2.getTaskId()));
                            owner.fragment.downloadFiles.remove(downloadFile2);
                        }
                    }

                    Context context = owner.fragment.context;
                    // context is null after the fragment detaches, and then the toast is skipped;
                    // when no entry was checked, the dl_at_least_one message is shown instead of
                    // the success message.
                    if (context != null) {
                        Toast.makeText(context, owner.fragment.getString((removedFileCount == 0) ? R.string.dl_at_least_one : R.string.dl_delete_success), Toast.LENGTH_SHORT).show();
                    }
                }
                // An empty list hides the clear button and shows the empty-state layout.
                if (owner.fragment.downloadFiles.isEmpty()) {
                    owner.fragment.clearButton.setVisibility(View.GONE);
                    owner.fragment.noItemLayout.setVisibility(View.VISIBLE);
                }

                DownloadAdapter adapter = owner.fragment.adapter;
                // Turns off the adapter's selection mode before redrawing, since the checked items
                // are gone.
                if (adapter != null) {
                    adapter.selectionMode = false;
                    adapter.notifyDataSetChanged();
                }

                // Returns to normal mode; setSelectMode(false) also unchecks every remaining entry
                // and restores the title and back button.
                owner.fragment.normalMode = true;
                owner.fragment.setSelectMode(false);
        }
    }

}

/*
 * A stored download record that links its row in the list to a downloader task. fileSize against
 * savedSize gives the row's progress, status decides what the row's button does, and checked holds
 * the list selection.
 */
package browser.fast.light.models;

import java.util.Date;

import org.litepal.LitePalSupport;

/**
 * A download, matched to its task by taskId. status: 0 pending, 1 downloading, 2 completed, 3 paused, 4 error.
 */
public class DownloadFile extends LitePalSupport {
    /**
     * Used to pause the running task, so it must match the downloader's own id.
     */
    private int taskId;
    private String url;
    private String fileName;
    /**
     * The expected total size, to compare with savedSize for progress.
     */
    private long fileSize;
    /**
     * Bytes written so far; it equals fileSize once the download is complete.
     */
    private long savedSize;
    private int status;
    /**
     * Selection state of the list, kept with the record.
     */
    private boolean checked;
    private Date downloadDate;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getSavedSize() {
        return savedSize;
    }

    public void setSavedSize(long savedSize) {
        this.savedSize = savedSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Only a setter is declared here.
     */
    public void setDownloadDate(Date downloadDate) {
        this.downloadDate = downloadDate;
    }
}

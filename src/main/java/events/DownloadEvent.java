package events;

import browser.fast.light.models.DownloadFile;

/**
 * Posted on the EventBus whenever a download's stored row changes.
 */
public final class DownloadEvent {
    public final DownloadFile file;

    public DownloadEvent(DownloadFile file) {
        // Stores the given reference as it is; no copy of the row is made.
        this.file = file;
    }
}

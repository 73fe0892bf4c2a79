// Stands in for FileDownloader's DownloadTask: downloads a URL over HTTP to its path (through "<path>.temp"), resumes a paused download, and reports to its listener on the main thread.
package download;

import android.os.Handler;
import android.os.Looper;


import downloader.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches over one HttpURLConnection, resuming from the .temp file with a Range request (and
 * If-Range on the kept ETag), where FileDownloader may split a large file over several
 * connections. The id here is the String hash of url, separator and path, not the library's
 * digest-based id, so the two give different numbers for the same download.
 */
public final class DownloadTask implements QueueTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long PROGRESS_INTERVAL_MS = 200;
    private final String url;
    private String path;
    private DownloadListener listener;
    private volatile boolean paused;
    private volatile long soFar;
    private volatile long total;

    DownloadTask(String url) {
        this.url = url;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    // the same URL and path give the same id, so a restarted task resumes
    @Override
    public int getId() {
        return (url + File.separator + path).hashCode();
    }

    public int getSoFarBytes() {
        return (int) soFar;
    }

    public int getTotalBytes() {
        return (int) total;
    }

    public int start() {
        synchronized (Downloader.lock) {
            if (!TaskList.instance.add(this)) {
                MAIN.post(() -> listener.onWarn(this));
                return getId();
            }
        }
        DownloadService service = ServiceProxyHolder.instance;
        File temp = new File(path + ".temp");
        soFar = service.records.containsKey(getId()) && temp.exists() ? temp.length() : 0;
        int pending = (int) soFar;
        MAIN.post(() -> listener.onPending(this, pending, 0));
        service.launchExecutor.executor.execute(this::run);
        return getId();
    }

    /**
     * Returns nothing, while the library's pause reports whether it paused.
     */
    public void pause() {
        synchronized (Downloader.lock) {
            if (paused || !TaskList.instance.remove(this)) {
                return;
            }
            paused = true;
        }
        int saved = (int) soFar;
        MAIN.post(() -> listener.onPaused(this, saved));
    }

    private void run() {
        if (paused) {
            return;
        }
        MAIN.post(listener::onStarted);
        DownloadService service = ServiceProxyHolder.instance;
        File temp = new File(path + ".temp");
        HttpURLConnection connection = null;
        try {
            String etag = service.records.get(getId());
            long from = etag != null && temp.exists() ? temp.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
                if (!etag.isEmpty()) {
                    connection.setRequestProperty("If-Range", etag);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                from = 0;
            }
            long length = connection.getContentLengthLong();
            total = length < 0 ? 0 : from + length;
            soFar = from;
            String tag = connection.getHeaderField("ETag");
            service.records.put(getId(), tag == null ? "" : tag);
            temp.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp, from > 0)) {
                byte[] buffer = new byte[8192];
                long reported = System.nanoTime() / 1_000_000;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (paused || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    soFar += n;
                    long now = System.nanoTime() / 1_000_000;
                    if (now - reported >= PROGRESS_INTERVAL_MS) {
                        reported = now;
                        int s = (int) soFar;
                        int t = (int) total;
                        // a pause on the main thread comes before this post runs: its onPaused is the last word
                        MAIN.post(() -> {
                            if (!paused) {
                                listener.onProgress(this, s, t);
                            }
                        });
                    }
                }
            }
            if (total <= 0) {
                total = soFar;
            }
            synchronized (Downloader.lock) {
                if (paused || !TaskList.instance.remove(this)) {
                    return;
                }
            }
            if (!temp.renameTo(new File(path))) {
                throw new IOException("cannot rename " + temp);
            }
            service.records.remove(getId());
            MAIN.post(() -> {
                listener.onBlockComplete();
                listener.onCompleted(this);
            });
        } catch (IOException e) {
            synchronized (Downloader.lock) {
                if (paused) {
                    return;
                }
                TaskList.instance.remove(this);
            }
            MAIN.post(() -> listener.onError(this, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

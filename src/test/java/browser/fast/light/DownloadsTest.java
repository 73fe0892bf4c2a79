/*
 * Tests the download flow against a local HTTP server started before each test on a free port.
 * Each response is built from its request path, so expected file contents and sizes can be worked
 * out: most paths return their text once, /named adds a file-name header, /missing answers 404,
 * and /slow streams part of a long body and then blocks on a latch until the test releases it. The
 * helpers poll the main looper until UI or database state appears, open the downloads screen
 * through the bottom menu, and lay out its list so rows can be read. The tests cover the confirm
 * dialog, list rows through pause, resume and open, selection and deletion, and saving a
 * long-pressed image.
 */
package browser.fast.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.ui.BottomMenuDialogFragment;
import app.ui.BrowserFragment;
import app.ui.DownloadConfirmDialogFragment;
import app.ui.DownloadFragment;
import app.ui.adapter.DownloadHolder;
import browser.fast.light.models.DownloadFile;
import explore.web.browser.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Uses a cached pool so that a /slow handler blocked on the latch does not stall other
     * requests.
     */
    private final ExecutorService threads = Executors.newCachedThreadPool();
    /**
     * Acts as a one-shot gate for /slow; once it has been counted down, every later /slow response
     * runs straight through.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;

    /** "body of <path>"; /named: disposition, /missing: 404, /slow: two parts, the rest once released. */
    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
                String range = exchange.getRequestHeaders().getFirst("Range");
            // Repeats the text 2000 times for /slow: "body of /slow.bin" is 17 bytes, so the body
            // is 34000 bytes.
            byte[] body = ("body of " + path).repeat(path.startsWith("/slow") ? 2000 : 1).getBytes();
            // A Range header resumes from the offset formed by its digits, so "bytes=18000-" gives
            // 18000; the status then becomes 206.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (path.startsWith("/named")) {
                exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.txt\"");
            }
            // Sends a content length equal to the bytes left after the offset; /missing still
            // sends its body along with the 404.
            exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // While the offset is below 18000, /slow sends 9000-byte parts 300 ms apart.
                // Starting from 0 that is two parts, after which it waits for the latch and writes
                // the remaining 16000. A resume at 18000 or more skips the parts.
                for (; path.startsWith("/slow") && from < 18000; from += 9000) {
                    out.write(body, from, 9000);
                    out.flush();
                    Thread.sleep(300);
                }
                if (path.startsWith("/slow")) {
                    // Waits at most 30 seconds, then writes the rest anyway.
                    release.await(30, TimeUnit.SECONDS);
                }
                out.write(body, from, body.length - from);
            } catch (InterruptedException e) {
                // An interrupt from shutdownNow ends the exchange as an I/O error.
                throw new IOException(e);
            }
        });
        server.setExecutor(threads);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // Frees any handler still waiting on the latch before the server and its threads are
        // stopped.
        release.countDown();
        server.stop(0);
        threads.shutdownNow();
    }

    /**
     * Runs the main-thread work that Robolectric holds until asked.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms between tries, for about
     * ten seconds in all; null and Boolean.FALSE count as not ready. On timeout it returns null,
     * so callers wrap it in assertNotNull.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static DownloadConfirmDialogFragment asked(BrowserFragment tab) throws InterruptedException {
        // Finds the confirm dialog by its fragment tag once it has been shown.
        return await(() -> (DownloadConfirmDialogFragment) tab.getParentFragmentManager().findFragmentByTag("dl_confirm"));
    }

    static DownloadFile completed(String name) throws InterruptedException {
        // Waits for a stored row with this file name and status 2.
        return await(() -> LitePal.where("filename=? and status=2", name).findFirst(DownloadFile.class));
    }

    static String saved(String name) throws IOException {
        // Reads the file back from the app's download path.
        return new String(Files.readAllBytes(new File(BrowserFragment.downloadPath(name)).toPath()));
    }

    @Test
    public void pageDownloadAsksThenDownloadsIntoTheDownloadsFolder() throws Exception {
        BrowserFragment tab = StartTest.launch().getCurrentTab();
        DownloadListener page = shadowOf(tab.tabEngine.webCreator.webView).getDownloadListener();
        // The disposition header names the file, so the dialog suggests given.pdf.
        page.onDownloadStart(base + "/x.pdf", "", "attachment; filename=\"given.pdf\"", "application/pdf", 2048);
        DownloadConfirmDialogFragment dialog = asked(tab);
        assertEquals("given.pdf", dialog.fileNameEdit.getText().toString());
        dialog.getView().findViewById(R.id.close_dialog).performClick();
        idle();
        assertFalse(dialog.isAdded());

        // no disposition: the name from the response's, or the URL
        page.onDownloadStart(base + "/named/x", "", null, "", 0);
        dialog = asked(tab);
        assertEquals("report.txt", dialog.fileNameEdit.getText().toString());
        dialog.dismiss();
        idle();
        // An empty disposition with no server header falls back to the last URL segment. The size,
        // passed in as 0, is shown from the response: "body of /files/data.txt" is 23 bytes.
        page.onDownloadStart(base + "/files/data.txt", "", "", "", 0);
        dialog = asked(tab);
        assertEquals("data.txt", dialog.fileNameEdit.getText().toString());
        assertEquals("23B", ((TextView) dialog.getView().findViewById(R.id.dl_file_size)).getText().toString());
        dialog.fileNameEdit.setText("mine.txt");
        // Storage permissions are granted before confirming, and the file is saved under the
        // edited name with the server's body.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.getView().findViewById(R.id.confirm).performClick();
        assertNotNull(completed("mine.txt"));
        assertEquals("body of /files/data.txt", saved("mine.txt"));
    }

    static DownloadFragment openDownloads(MainActivity main) {
        // Opens the bottom menu and then clicks grid position 2, which these tests use to reach
        // the downloads screen.
        main.getCurrentTab().menuButton.performClick();
        idle();
        ((BottomMenuDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).gridView.performItemClick(null, 2, 2);
        idle();
        return main.downloadFragment;
    }

    static DownloadHolder row(DownloadFragment screen, int position) {
        RecyclerView list = screen.recyclerView;
        // Robolectric runs no layout pass here on its own, so the list is measured and laid out at
        // 1080 by 1080; without this no holder is bound and the lookup returns null.
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1080, 1080);
        return (DownloadHolder) list.findViewHolderForAdapterPosition(position);
    }

    static String label(DownloadFragment screen, int position) {
        // The action button's text shows each row's state, such as Downloading, Paused, Failed or
        // Open.
        return row(screen, position).actionButton.getText().toString();
    }

    @Test
    public void downloadsScreenListsRowsThatFollowTheDownloads() throws Exception {
        MainActivity main = StartTest.launch();
        // With no downloads, the empty layout shows; back then closes the screen and clears the
        // activity's reference to it.
        assertEquals(View.VISIBLE, openDownloads(main).noItemLayout.getVisibility());
        main.onBackPressed();
        idle();
        assertNull(main.downloadFragment);

        BrowserFragment tab = main.getCurrentTab();
        // The 404 download is awaited at status 4 and the slow one at status 1, while it sits
        // blocked on the server's latch after its first 18000 bytes.
        tab.startDownload(0, "", base + "/missing.txt", "");
        assertNotNull(await(() -> LitePal.where("status=4").findFirst(DownloadFile.class)));
        tab.startDownload(0, "", base + "/slow.bin", "");
        assertNotNull(await(() -> LitePal.where("status=1").findFirst(DownloadFile.class)));
        DownloadFragment screen = openDownloads(main);
        // The newer download is listed first.
        assertEquals("slow.bin", row(screen, 0).title.getText().toString());
        assertEquals("Downloading", label(screen, 0));
        assertEquals("Failed", label(screen, 1));

        // The first click pauses the download. The latch is released before the second click
        // resumes it, so the resumed request does not block and the file completes with all 34000
        // bytes.
        row(screen, 0).actionButton.performClick();
        assertNotNull(await(() -> "Paused".equals(label(screen, 0))));
        release.countDown();
        row(screen, 0).actionButton.performClick();
        assertNotNull(await(() -> "Open".equals(label(screen, 0))));
        assertEquals("body of /slow.bin".repeat(2000), saved("slow.bin"));
        // 34000 bytes are shown as 34000 / 1024, which rounds to 33.2KB.
        assertEquals("33.2KB", row(screen, 0).size.getText().toString());

        // On a finished row the button opens the file with a view intent that carries a
        // file-provider content URI.
        row(screen, 0).actionButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://explore.web.browser.fileprovider/downloads/slow.bin", open.getData().toString());
    }

    static AlertDialog askDelete(DownloadFragment screen) {
        // The clear button asks for confirmation, and the latest dialog is that prompt.
        screen.clearButton.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void delete(DownloadFragment screen) {
        askDelete(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void check(DownloadFragment screen, int position) {
        row(screen, position).checkBox.performClick();
        idle();
    }

    @Test
    public void selectModeDeletesCheckedRowsAndDeleteAllAsksAboutFiles() throws Exception {
        MainActivity main = StartTest.launch();
        for (String name : new String[] {"a.txt", "b.txt", "c.txt"}) {
            // Each download is awaited before the next starts, so the rows keep the order a, b, c.
            main.getCurrentTab().startDownload(0, name, base + "/" + name, "");
            assertNotNull(completed(name));
        }
        DownloadFragment screen = openDownloads(main);
        // A long click enters select mode; row 2 is the oldest, a.txt.
        row(screen, 0).itemView.performLongClick();
        assertEquals("Select items", screen.titleView.getText().toString());
        check(screen, 2);
        assertEquals("1 selected", screen.titleView.getText().toString());
        // its row bound again to another file leaves the checked file as it was
        screen.adapter.onBindViewHolder(row(screen, 2), 0);
        idle();
        assertEquals("1 selected", screen.titleView.getText().toString());
        // Deleting removes a.txt's row and its file, then leaves select mode.
        delete(screen);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, LitePal.findAll(DownloadFile.class).size());
        assertFalse(new File(BrowserFragment.downloadPath("a.txt")).exists());
        assertEquals("Downloads", screen.titleView.getText().toString());

        row(screen, 0).itemView.performLongClick();
        // Deleting with nothing checked only shows a toast.
        delete(screen);
        assertEquals("Select at least one file", ShadowToast.getTextOfLatestToast());
        row(screen, 0).itemView.performLongClick();
        check(screen, 0);
        // Back leaves select mode rather than the screen.
        main.onBackPressed();
        idle();
        assertEquals("Downloads", screen.titleView.getText().toString());

        // a box ticked, then cancelled, is not kept
        AlertDialog ask = askDelete(screen);
        // Outside select mode the prompt covers every row, and its first list item is a tickable
        // choice. The delete below, made with it unticked, removes all rows but leaves b.txt on
        // disk.
        ask.getListView().performItemClick(null, 0, 0);
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        delete(screen);
        assertTrue(LitePal.findAll(DownloadFile.class).isEmpty());
        assertTrue(new File(BrowserFragment.downloadPath("b.txt")).exists());
        assertEquals(View.VISIBLE, screen.noItemLayout.getVisibility());
    }

    @Test
    public void saveImageDownloadsTheLongPressedImage() throws Exception {
        BrowserFragment tab = StartTest.launch().getCurrentTab();
        WebView page = tab.tabEngine.webCreator.webView;
        // The hit result is set first so that the long-press handler reads the image URL under the
        // touch.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, base + "/img/cat.png"));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // the engine hands a long press to the view's listener
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        // Only write permission is granted here; saving then downloads under the URL's last
        // segment, cat.png.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab.longClickPopup.getContentView().findViewById(R.id.popup_save_img).performClick();
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        assertNotNull(completed("cat.png"));
        assertEquals("body of /img/cat.png", saved("cat.png"));
    }
}

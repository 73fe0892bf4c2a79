/*
 * Tests TaggedHolder, whose constructor overloads and int tags select unrelated roles, from SQL
 * argument binding and download confirmation to pager insets, operation results, a cached services
 * version check, pending-result failure, JavaScript error posting and emoji support in an
 * EditText. Each test covers one role against real platform objects under Robolectric, idling the
 * main looper when the role posts UI work.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Insets;
import android.os.Looper;
import android.os.RemoteException;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.lifecycle.OperationLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adutil.PendingResult;
import app.ui.BrowserFragment;
import app.ui.DownloadConfirmDialogFragment;
import app.ui.DownloadStartListener;
import browser.fast.light.StartTest;
import emoji.EditTextEmojiSupport;
import explore.web.browser.R;
import futures.SettableResult;
import http.ResponseHeaders;
import okhttp3.Headers;
import operation.FailureState;
import operation.SuccessState;
import query.TaggingBridge;
import sqlitedb.SqlProgram;
import tasks.TaskSource;
import util.BundleUtils;
import viewcompat.WindowInsetsWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bindArgsFromIndexOneAndRejectsOtherTypes() {
        // repeat gives ten ||quote(?) pieces and substring(2) drops the first ||, so one string
        // shows each bound value with its SQL type.
        SQLiteStatement statement = SQLiteDatabase.create(null).compileStatement("SELECT " + "||quote(?)".repeat(10).substring(2));
        Object[] args = {null, new byte[]{1}, 1.5f, 2.5, 3L, 4, (short) 5, (byte) 6, "s", true};
        // Array element 0 binds to parameter 1 and so on: null gives NULL, the byte array X'01',
        // the six numbers print as written, the string is quoted and true binds as 1.
        new TaggedHolder(8, "q", args).bindArgs(new SqlProgram(statement));
        assertEquals("NULLX'01'1.52.53456's'1", statement.simpleQueryForString());
        try {
            // The plain Object at array index 1 is rejected, reported 1-based as index 2.
            new TaggedHolder(8, "q", new Object[]{1, new Object()}).bindArgs(new SqlProgram(statement));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("at index 2"));
        }
    }

    @Test
    public void startDownloadConfirmsHeaderOrUrlName() throws Exception {
        BrowserFragment tab = StartTest.launch().getCurrentTab();
        // The quoted Content-Disposition filename wins, with its space kept, and Content-Length
        // gives the size.
        DownloadConfirmDialogFragment dialog = download(tab, "http://127.0.0.1/get",
                Headers.of("Content-Length", "2048", "Content-Disposition", "attachment; filename=\"a b.pdf\""));
        assertEquals("a b.pdf", dialog.fileNameEdit.getText().toString());
        assertEquals(2048, dialog.fileSize);
        // Without headers the name is the URL path's last segment with the query dropped, and the
        // size is 0.
        dialog = download(tab, "http://127.0.0.1/f/r.txt?x=1", Headers.of());
        assertEquals("r.txt", dialog.fileName);
        assertEquals(0, dialog.fileSize);
    }

    private static DownloadConfirmDialogFragment download(BrowserFragment tab, String url, Headers headers) {
        // Tag 11 with the tab's listener starts the download; the dialog shows only after the
        // looper is idled, then is found under dl_confirm.
        new TaggedHolder(new DownloadStartListener(tab), url, 11).startDownload(new ResponseHeaders(headers));
        shadowOf(Looper.getMainLooper()).idle();
        DownloadConfirmDialogFragment dialog = (DownloadConfirmDialogFragment) tab.getFragmentManager().findFragmentByTag("dl_confirm");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void pagerInsetsKeepChildrenMinimum() {
        ViewPager pager = new ViewPager(context);
        View a = new View(context), b = new View(context);
        a.setOnApplyWindowInsetsListener((v, in) -> in.replaceSystemWindowInsets(0, 20, 30, 40));
        b.setOnApplyWindowInsetsListener((v, in) -> in.replaceSystemWindowInsets(10, 20, 30, 5));
        pager.addView(a);
        pager.addView(b);
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        // Each child reports insets its own way and the pager keeps the smaller value per side:
        // left 0 from a, bottom 5 from b, top 20 and right 30 from both.
        WindowInsetsWrapper out = new TaggedHolder(pager).onApplyWindowInsets(pager, new WindowInsetsWrapper(insets));
        assertEquals(Insets.of(0, 20, 30, 5), out.impl.getSystemWindowInsets());
    }

    @Test
    public void setStateCompletesOnSuccessOrFailureWithOnePost() throws Exception {
        TaggedHolder operation = new TaggedHolder(0);
        List<Object> seen = new ArrayList<>();
        ((OperationLiveData) operation.valueA).observeForever(seen::add);
        SuccessState success = new SuccessState();
        // Under tag 0, valueA is observable live data and valueB a settable result; a success
        // completes the result at once, while the observer sees it only once the looper runs.
        operation.setState(success);
        assertSame(success, ((SettableResult) operation.valueB).get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(success), seen);

        operation = new TaggedHolder(0);
        // A failure state completes the result exceptionally.
        operation.setState(new FailureState(new RuntimeException()));
        assertTrue(((SettableResult) operation.valueB).isCompletedExceptionally());
    }

    @Test
    public void resolveCodeCachesAndTrustsHigherVersion() {
        TaggedHolder cache = new TaggedHolder(new BundleUtils());
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.setLongVersionCode(100);
        shadowOf(context.getPackageManager()).installPackage(services);
        // With the services package at version 100, a supplier of 80 gives 0 and one of 200 gives
        // 2.
        assertEquals(0, cache.resolveCode(context, () -> 80));
        assertEquals(2, cache.resolveCode(context, () -> 200));
        // After removal the cached version still answers: 200 still gives 2, and 60 gives 0
        // because it is below the cached 100.
        shadowOf(context.getPackageManager()).deletePackage("com.google.android.gms");
        assertEquals(2, cache.resolveCode(context, () -> 200));
        assertEquals(0, cache.resolveCode(context, () -> 60));
        // Only clearing the cache makes the removal visible, and 60 then gives 1.
        cache.clearCache();
        assertEquals(1, cache.resolveCode(context, () -> 60));
    }

    @Test
    public void notifyResultsFailsTheFlaggedOrAll() {
        TaggedHolder tracker = new TaggedHolder(24);
        BasePendingResult flagged = new BasePendingResult(), other = new BasePendingResult();
        TaskSource<Object> task = new TaskSource<>();
        ((Map) tracker.valueA).putAll(Map.of(flagged, true, other, false));
        ((Map) tracker.valueB).put(task, false);
        Status status = new Status();
        // With false only results mapped to true receive the status; the other result and the task
        // stay pending.
        tracker.notifyResults(false, status);
        assertSame(status, flagged.getNow(null));
        assertFalse(other.isDone() || task.task.isDone());
        // With true the remaining result gets the status and the task fails.
        tracker.notifyResults(true, status);
        assertSame(status, other.getNow(null));
        assertTrue(task.task.isCompletedExceptionally());
    }

    @Test
    public void toStringShowsBoundsReasonAndParams() {
        Insets lower = Insets.of(1, 2, 3, 4), upper = Insets.of(5, 6, 7, 8);
        // A Bounds holder prints its lower and upper insets in this form.
        assertEquals("Bounds{lower=" + lower + " upper=" + upper + "}", new TaggedHolder(new WindowInsetsAnimation.Bounds(lower, upper)).toString());
        // A supplier holder prints what the supplier returns, and null when it throws
        // RemoteException.
        assertEquals("muted", new TaggedHolder(() -> "muted").toString());
        assertNull(new TaggedHolder(() -> { throw new RemoteException(); }).toString());
        TaggedHolder helper = new TaggedHolder(new StringBuilder());
        // Params print after the wrapped object's simple class name as name=value pairs in the
        // order added, with null shown as null.
        helper.addParam(7, "id");
        helper.addParam(null, "name");
        assertEquals("StringBuilder{id=7, name=null}", helper.toString());
    }

    @Test
    public void adsJsErrorPingAndFailedLoad() throws Exception {
        WebView webView = new WebView(context);
        // Quotes, backslashes and newlines in both the id and the message are escaped for
        // single-quoted JavaScript: p'1 becomes p\'1.
        new TaggedHolder(new TaggingBridge(webView), "p'1").sendErrorToJs("bad \\ 'x'\n");
        assertEquals("window.postMessage({'paw_id': 'p\\'1', 'error': 'bad \\\\ \\'x\\'\\n'}, '*');",
                shadowOf(webView).getLastEvaluatedJavascript());
        assertTrue(new TaggedHolder(3, context, "agent").ping("http://127.0.0.1/ping"));
        PendingResult<Object> result = new PendingResult<>();
        // A load error completes the result with null, so get() returns instead of waiting.
        new TaggedHolder("http://127.0.0.1/ad", result).onErrorResponse(new VolleyError());
        assertNull(result.get());
    }

    @Test
    public void emojiKeysAttributeAndInputConnection() {
        TaggedHolder helper = new TaggedHolder(new EditText(context));
        DigitsKeyListener digits = DigitsKeyListener.getInstance("01");
        // A DigitsKeyListener comes back as the same instance.
        assertSame(digits, helper.wrapKeyListener(digits));
        // emojiCompatEnabled false turns support off; a set without the attribute turns it on
        // again, so absence means enabled.
        helper.applyAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.emojiCompatEnabled, "false").build(), 0);
        assertFalse(((EditTextEmojiSupport) helper.valueB).impl.enabled);
        helper.applyAttributes(Robolectric.buildAttributeSet().build(), 0);
        assertTrue(((EditTextEmojiSupport) helper.valueB).impl.enabled);
        // With a null input connection, null is returned.
        assertNull(helper.createInputConnection(null, new EditorInfo()));
    }
}

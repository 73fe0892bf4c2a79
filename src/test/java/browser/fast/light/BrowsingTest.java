/*
 * Drives a browser tab under Robolectric by firing the WebView client and chrome callbacks by
 * hand, because the shadow web view loads nothing itself. The load helper replays one page visit
 * in callback order. Each test then checks what the app did with that visit: the tab title and
 * stored history rows, toolbar navigation, external schemes and ad blocking, and the image
 * long-press popup. Preferences are changed mid-test through set, and history rows are read back
 * with LitePal.
 */
package browser.fast.light;

import static browser.fast.light.InputUrlTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.ui.BrowserFragment;
import browser.fast.light.models.History;
import browser.fast.light.models.Tab;
import explore.web.browser.R;
import tasks.UrlRegistry;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /**
     * Builds a main-frame request by default, as a page load is.
     */
    static WebResourceRequest request(String url) {
        return request(url, true);
    }

    /**
     * Builds a minimal request in which only the URL and the main-frame flag vary, and the rest is
     * fixed as a plain GET with no headers or gesture. The flag lets a test tell a page failure
     * apart from a failed subresource.
     */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Writes into the same preference file the app reads, using commit so the value is stored
     * before the next step runs.
     */
    static void set(MainActivity main, int key, boolean value) {
        main.getSharedPreferences(main.getString(R.string.pref_file_name), Context.MODE_PRIVATE).edit()
                .putBoolean(main.getString(key), value).commit();
    }

    /**
     * Replays one visit in the order a real load fires its callbacks: start, history entry, then
     * either a host-lookup error or the title, then finish. The history push gives the back and
     * forward buttons entries to move between. With a null title and no failure, no title callback
     * is sent.
     */
    static void load(BrowserFragment tab, String url, String title, boolean fail) {
        WebView web = tab.tabEngine.webCreator.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        tab.loadUrl(url, false);
        client.onPageStarted(web, url, null);
        shadowOf(web).pushEntryToHistory(url);
        if (fail) {
            client.onReceivedError(web, request(url), new WebResourceError() {
                public int getErrorCode() { return ERROR_HOST_LOOKUP; }
                public CharSequence getDescription() { return "no host"; }
            });
        } else if (title != null) {
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        }
        client.onPageFinished(web, url);
    }

    @Test
    public void pageTitleAndHistory() throws Exception {
        MainActivity main = StartTest.launch();
        BrowserFragment tab = main.getCurrentTab();
        load(tab, "https://example.com/a", "Page A", false);
        assertEquals("Page A", tab.titleView.getText().toString());
        assertEquals("Page A", LitePal.find(Tab.class, tab.tabId).getTitle());
        // Loads the same URL again with a new title; the test expects the one history row to be
        // updated rather than a second row added.
        load(tab, "https://example.com/a", "Page A2", false);
        List<History> rows = LitePal.findAll(History.class);
        assertEquals(1, rows.size());
        assertEquals("Page A2", rows.get(0).getTitle());
        // a failed image of a page leaves the page in history
        WebView web = tab.tabEngine.webCreator.webView;
        tab.loadUrl("https://example.com/c", false);
        // Only the page's image fails here, as a non-main-frame request with a null error, so the
        // page at /c still counts: two rows, /a and /c.
        shadowOf(web).getWebViewClient().onReceivedError(web, request("https://example.com/c.png", false), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/c");
        assertEquals(2, LitePal.findAll(History.class).size());

        // A failed main-frame load, a blank page and a visit in incognito mode each leave the row
        // count at two.
        load(tab, "https://down.example/", null, true);
        load(tab, "about:blank", null, false);
        set(main, R.string.pref_key_incognito_mode, true);
        load(tab, "https://example.com/b", "Page B", false);
        assertEquals(2, LitePal.findAll(History.class).size());
    }

    @Test
    public void navigationSchemesAdBlock() throws Exception {
        // Clears the registry before launch so that the wait below ends only once this launch has
        // filled it again; the wait polls up to 200 times at 10 ms each.
        UrlRegistry.urls.clear();
        MainActivity main = StartTest.launch();
        for (int i = 0; i < 200 && UrlRegistry.urls.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        BrowserFragment tab = main.getCurrentTab();
        WebView web = tab.tabEngine.webCreator.webView;
        ShadowWebView shadow = shadowOf(web);
        load(tab, "https://example.com/1", "One", false);
        load(tab, "https://example.com/2", "Two", false);
        // Back and forward move between the two entries pushed by load, while reload is only
        // counted by the shadow.
        main.findViewById(R.id.browser_back).performClick();
        assertEquals("https://example.com/1", web.getUrl());
        main.findViewById(R.id.browser_forward).performClick();
        assertEquals("https://example.com/2", web.getUrl());
        main.findViewById(R.id.browser_reload).performClick();
        assertEquals(1, shadow.getReloadInvocations());

        WebViewClient client = shadow.getWebViewClient();
        // A mailto link is handled outside the web view: the client claims it and starts an
        // activity carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:me@example.com")));
        assertEquals(Uri.parse("mailto:me@example.com"), shadowOf(main).getNextStartedActivity().getData());

        // With ad blocking on, a request to a listed host gets a non-null replacement response,
        // and an ordinary host passes through as null. Once the preference is off, even a listed
        // host passes.
        assertNotNull(client.shouldInterceptRequest(web, request("https://ad.doubleclick.net/x.js")));
        assertNull(client.shouldInterceptRequest(web, request("https://example.com/x.js")));
        set(main, R.string.pref_key_ad_block, false);
        assertNull(client.shouldInterceptRequest(web, request("https://googlesyndication.com/")));
    }

    @Test
    public void imageLongPress() throws Exception {
        MainActivity main = StartTest.launch();
        BrowserFragment tab = main.getCurrentTab();
        WebView web = tab.tabEngine.webCreator.webView;
        long now = SystemClock.uptimeMillis();
        // The touch-down comes before the hit-test result is set, as on a device; the long-click
        // listener then reads the image URL from that result.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.com/cat.png"));
        // as the web view's long press does
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        View popup = tab.longClickPopup.getContentView();
        assertTrue(popup.findViewById(R.id.popup_save_img).hasOnClickListeners());
        // Choosing to view the image loads its URL into the same tab.
        popup.findViewById(R.id.popup_view_img).performClick();
        assertEquals("https://example.com/cat.png", shadowOf(web).getLastLoadedUrl());
    }
}

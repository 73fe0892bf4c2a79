/*
 * Tests the address-entry screen, which a click on the tab's title opens over the tab. Text typed
 * there is either loaded as an address or sent to the chosen search engine, and results are read
 * from the last URL the shadow web view was asked to load. The idle helper is also used by the
 * browsing tests. visit completes each submission by pushing a history entry and firing the title
 * callback, as a real page load would.
 */
package browser.fast.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.BrowserFragment;
import app.ui.InputUrlFragment;
import browser.fast.light.models.InputHistory;
import explore.web.browser.R;

@RunWith(RobolectricTestRunner.class)
public class InputUrlTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static InputUrlFragment open(MainActivity main) {
        main.getCurrentTab().titleView.performClick();
        idle();
        return main.inputUrlFragment;
    }

    static String loaded(BrowserFragment tab) {
        return shadowOf(tab.tabEngine.webCreator.webView).getLastLoadedUrl();
    }

    static void visit(MainActivity main, String text, String title) {
        InputUrlFragment input = open(main);
        input.urlEdit.setText(text);
        input.searchLayout.performClick();
        idle();
        WebView web = main.getCurrentTab().tabEngine.webCreator.webView;
        shadowOf(web).pushEntryToHistory(loaded(main.getCurrentTab()));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
    }

    @Test
    public void typedTextOpensOrSearches() throws Exception {
        MainActivity main = StartTest.launch();
        BrowserFragment tab = main.getCurrentTab();
        InputUrlFragment input = open(main);
        // Opening the input screen hides the tab, and submitting shows it again.
        assertTrue(tab.isHidden());
        input.urlEdit.setText("example.com");
        input.urlEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("http://example.com", loaded(tab));
        assertTrue(tab.isVisible());

        input = open(main);
        // Reopening the screen prefills it with the current URL.
        assertEquals("http://example.com", input.urlEdit.getText().toString());
        input.clearButton.performClick();
        assertEquals("", input.urlEdit.getText().toString());
        input.urlEdit.setText("red cats");
        input.searchLayout.performClick();
        idle();
        // Text containing a space is searched with the default engine, with the space encoded as
        // %20.
        assertEquals("https://www.google.com/search?q=red%20cats", loaded(tab));

        input = open(main);
        input.urlEdit.setText("other.org");
        // Back discards the typed text, so the earlier search is still the last load.
        main.onBackPressed();
        idle();
        assertFalse(input.isAdded());
        assertTrue(tab.isVisible());
        assertEquals("https://www.google.com/search?q=red%20cats", loaded(tab));
    }

    @Test
    public void chosenEngine() throws Exception {
        MainActivity main = StartTest.launch();
        InputUrlFragment input = open(main);
        input.searchIcon.performClick();
        // Picking an engine from the list closes the popup and swaps the icon, and the next search
        // uses that engine.
        shadowOf((ListView) input.enginePopup.getContentView().findViewById(R.id.search_engine_list)).performItemClick(5);
        assertFalse(input.enginePopup.isShowing());
        assertEquals(R.drawable.yandex, shadowOf(input.searchIcon.getDrawable()).getCreatedFromResId());
        input.urlEdit.setText("cats");
        input.searchLayout.performClick();
        idle();
        BrowserFragment tab = main.getCurrentTab();
        // the engine's result page, kept in the input history by its full URL
        WebView web = tab.tabEngine.webCreator.webView;
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "cats");
        assertEquals("https://yandex.ru/search/?text=cats", LitePal.findAll(InputHistory.class).get(0).getUrl());
        // The tab's own engine popup changes the icon on its home search box.
        tab.searchIcon.performClick();
        shadowOf((ListView) tab.enginePopup.getContentView().findViewById(R.id.search_engine_list)).performItemClick(1);
        assertEquals(R.drawable.bing, shadowOf(tab.homeSearchIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void historyList() throws Exception {
        MainActivity main = StartTest.launch();
        // The two visits to example.com:8080 are expected to share one entry stored as scheme,
        // host and port only, while the search keeps its full URL. The host entry is listed first
        // because the later visit moved it up.
        visit(main, "example.com:8080/a/b?c", "Example");
        visit(main, "cats", "cats - Google");
        visit(main, "example.com:8080/x", "Example X");

        InputUrlFragment input = open(main);
        ListView list = input.historyList;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("http://example.com:8080", ((InputHistory) list.getItemAtPosition(0)).getUrl());
        assertEquals("https://www.google.com/search?q=cats", ((InputHistory) list.getItemAtPosition(1)).getUrl());
        assertEquals(View.VISIBLE, input.clearLayout.getVisibility());

        // Long-pressing a row opens a popup for that entry, and copy puts its URL on the clipboard
        // as a URI.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        input.suggestionPopup.getContentView().findViewById(R.id.popup_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.google.com/search?q=cats", clip.getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals(main.getString(R.string.copy_link_success), ShadowToast.getTextOfLatestToast());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // Delete removes the entry from both the list and the database.
        input.suggestionPopup.getContentView().findViewById(R.id.popup_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, LitePal.findAll(InputHistory.class).size());

        // Clicking the remaining entry loads its URL into the tab.
        shadowOf(list).performItemClick(0);
        idle();
        assertEquals("https://www.google.com/search?q=cats", loaded(main.getCurrentTab()));

        input = open(main);
        // Clearing empties the list and the database and hides the clear row.
        input.clearHistoryButton.performClick();
        assertEquals(0, input.historyList.getAdapter().getCount());
        assertEquals(0, LitePal.findAll(InputHistory.class).size());
        assertEquals(View.GONE, input.clearLayout.getVisibility());
    }
}

/*
 * Robolectric tests of the home page's shortcut grid: stored rows shown as cells, a tap loading a
 * site, the add dialog's checks and URL completion, and the delete buttons that a long press
 * reveals. Shortcuts are LitePal rows, so store writes one directly and a fresh launch is used to
 * see it in the grid. The asserts fix a start of nine recommended sites followed by an add cell,
 * and the positions used here depend on that layout.
 */
package browser.fast.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.AddShortcutDialog;
import app.ui.BrowserFragment;
import browser.fast.light.models.Shortcut;
import explore.web.browser.R;

/** The home page's shortcut grid: open, add and delete, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the title from a laid-out child view, so position must be among the children currently
     * on screen, not just any adapter position.
     */
    static String title(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.shortcut_title)).getText().toString();
    }

    static void store(String title) {
        Shortcut shortcut = new Shortcut();
        shortcut.setTitle(title);
        shortcut.setUrl("https://" + title + ".org");
        shortcut.save();
    }

    static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    /** Fills the open add dialog, or the one the add cell opens, and confirms. */
    static AddShortcutDialog confirm(MainActivity main, String name, String url) {
        // With no dialog open, taps the last entry of main.shortcuts, the add cell, to open one. A
        // dialog left open by a rejected confirm is reused, which is how the second call sees the
        // same dialog's errors.
        AddShortcutDialog dialog = (AddShortcutDialog) main.getSupportFragmentManager().findFragmentByTag("add_shortcut");
        if (dialog == null) {
            tap(main.getCurrentTab().shortcutGrid, main.shortcuts.size() - 1);
            dialog = (AddShortcutDialog) main.getSupportFragmentManager().findFragmentByTag("add_shortcut");
        }
        dialog.nameEdit.setText(name);
        dialog.urlEdit.setText(url);
        dialog.confirmButton.performClick();
        idle();
        return dialog;
    }

    /**
     * On a fresh start the second cell is Facebook; tapping it loads its URL in the tab's WebView
     * and hides the home layout. A stored row appears after relaunch at index 9, just before the
     * add cell, for 11 entries.
     */
    @Test
    public void gridShowsStoredShortcutsAndATapLoadsTheSite() throws Exception {
        MainActivity main = StartTest.launch();
        BrowserFragment tab = main.getCurrentTab();
        assertEquals("Facebook", title(tab.shortcutGrid, 1));
        tap(tab.shortcutGrid, 1);
        assertEquals("https://facebook.com", tab.getUrl());
        assertEquals("https://facebook.com", shadowOf(tab.tabEngine.webCreator.webView).getLastLoadedUrl());
        assertEquals(View.GONE, tab.homeLayout.getVisibility());

        store("Stored");
        GridView grid = StartTest.launch().getCurrentTab().shortcutGrid;
        assertEquals(11, grid.getAdapter().getCount());
        assertEquals("Stored", title(grid, 9));
    }

    @Test
    public void addDialogChecksFieldsCompletesUrlsAndRejectsDuplicates() throws Exception {
        MainActivity main = StartTest.launch();
        GridView grid = main.getCurrentTab().shortcutGrid;

        // An empty name marks only the name field, an empty URL only the URL field, and the dialog
        // stays open until both are filled.
        AddShortcutDialog dialog = confirm(main, "", "example.com");
        assertNotNull(dialog.nameLayout.getError());
        assertNull(dialog.urlInputLayout.getError());
        confirm(main, "Example", "");
        assertNull(dialog.nameLayout.getError());
        assertNotNull(dialog.urlInputLayout.getError());
        assertTrue(dialog.isAdded());

        confirm(main, "Example", "example.com");
        assertNull(main.getSupportFragmentManager().findFragmentByTag("add_shortcut"));
        assertNotNull(LitePal.where("url=?", "http://example.com").findFirst(Shortcut.class));
        assertEquals(11, grid.getAdapter().getCount());
        assertEquals("Example", title(grid, 9));
        assertEquals(main.getString(R.string.add_shortcut), title(grid, 10));

        // Text that is not a URL, such as "news", is stored as a search URL of the engine saved in
        // preferences, and the add also loads that URL in main.webHolder's WebView.
        main.getSharedPreferences(main.getString(R.string.pref_file_name), 0).edit()
                .putString(main.getString(R.string.pref_key_search_engine), "Bing").commit();
        confirm(main, "News", "news");
        assertEquals("https://www.bing.com/search?q=news", main.shortcuts.get(10).getUrl());
        assertEquals("https://www.bing.com/search?q=news", shadowOf(main.webHolder.webCreator.webView).getLastLoadedUrl());

        // An existing URL shows the shortcut_added toast and saves no row: nine recommended plus
        // Example and News keep the count at 11.
        confirm(main, "Again", "https://youtube.com");
        assertEquals(main.getString(R.string.shortcut_added), ShadowToast.getTextOfLatestToast());
        assertEquals(11, LitePal.findAll(Shortcut.class).size());
    }

    /**
     * A long press shows delete buttons on the site cells, up to index 8, but not on the add cell
     * at 9. Deleting the first site, Youtube, removes its row, moves Facebook to 0 and hides the
     * buttons again.
     */
    @Test
    public void longPressShowsDeleteButtonsAndADeleteRemovesTheShortcut() throws Exception {
        MainActivity main = StartTest.launch();
        GridView grid = main.getCurrentTab().shortcutGrid;
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, grid.getChildAt(8).findViewById(R.id.delete_site).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(9).findViewById(R.id.delete_site).getVisibility());

        grid.getChildAt(0).findViewById(R.id.delete_site).performClick();
        idle();
        assertNull(LitePal.where("title=?", "Youtube").findFirst(Shortcut.class));
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Facebook", title(grid, 0));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.delete_site).getVisibility());

        // more shortcuts than the grid shows at once
        for (int i = 0; i < 8; i++) {
            store("More" + i);
        }
        grid = StartTest.launch().getCurrentTab().shortcutGrid;
        int shown = grid.getChildCount();
        assertTrue(shown < grid.getAdapter().getCount());
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, grid.getChildAt(shown - 1).findViewById(R.id.delete_site).getVisibility());
    }
}

/*
 * Runs the bookmark and history screens end to end under Robolectric: each test seeds LitePal
 * rows, launches the main screen with StartTest, opens a page from the bottom menu grid, then
 * checks views and stored rows together. The helpers exist because clicks post work to the main
 * looper, RecyclerView makes holders only after layout, and the lists reload when their fragment
 * is shown again.
 */
package browser.fast.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.BookmarkFragment;
import app.ui.BookmarkHistoryFragment;
import app.ui.BottomMenuDialogFragment;
import app.ui.BrowserFragment;
import app.ui.EditBookmarkDialog;
import app.ui.HistoryFragment;
import app.ui.adapter.HistoryItemViewHolder;
import app.ui.adapter.ItemViewHolder;
import bookmarks.BookmarkManager;
import browser.fast.light.models.Bookmark;
import browser.fast.light.models.History;
import explore.web.browser.R;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * Runs everything posted to the main looper, so asserts see the effect of a click or dialog.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the menu sheet from the current tab and clicks one grid item; position 0 adds a
     * bookmark and 1 opens history and bookmarks.
     */
    static void menu(MainActivity main, int position) {
        main.getCurrentTab().menuButton.performClick();
        idle();
        BottomMenuDialogFragment sheet = (BottomMenuDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        GridView grid = sheet.gridView;
        grid.performItemClick(grid, position, 0);
        idle();
    }

    /**
     * Holders exist only after layout, so the list is laid out at 480 by 4000, tall enough for
     * every row these tests use.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Takes an explicit time so rows can be put on different days.
     */
    static void history(String title, String url, long time) {
        History history = new History();
        history.setTitle(title);
        history.setUrl(url);
        history.setCreatedAt(new Date(time));
        history.save();
    }

    /**
     * Each commitNow applies at once; the tests rely on the show to reload the fragment's list.
     */
    static void showAgain(MainActivity main, Fragment page) {
        main.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().show(page).commitNow();
    }

    /**
     * Presses the positive button of the latest alert, such as a delete confirmation.
     */
    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addBookmarkStoresThePageOnce() throws Exception {
        MainActivity main = StartTest.launch();
        // With no page loaded, adding a bookmark stores nothing.
        menu(main, 0);
        assertEquals(0, LitePal.findAll(Bookmark.class).size());

        BrowserFragment tab = main.getCurrentTab();
        tab.loadUrl("https://example.com/", false);
        WebView web = tab.tabEngine.webCreator.webView;
        // No page really loads, so the title and finish callbacks are fired by hand; the bookmark
        // takes that title and URL.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Example");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/");
        menu(main, 0);
        assertEquals(1, LitePal.findAll(Bookmark.class).size());
        Bookmark bookmark = LitePal.findAll(Bookmark.class).get(0);
        assertEquals("Example", bookmark.getTitle());
        assertEquals("https://example.com/", bookmark.getUrl());

        // Adding the same page again keeps one row and shows the bookmark_existed toast.
        menu(main, 0);
        assertEquals(1, LitePal.findAll(Bookmark.class).size());
        assertEquals(main.getString(R.string.bookmark_existed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyIsGroupedByDayAndATapOpensTheRow() throws Exception {
        long now = System.currentTimeMillis();
        // Two days back puts Old under its own date header; A and B share today's.
        history("Old", "https://old.example/", now - 2 * 86400000L);
        history("A", "https://a.example/", now - 1000);
        history("B", "https://b.example/", now);
        MainActivity main = StartTest.launch();
        menu(main, 1);
        BookmarkHistoryFragment screen = main.bookmarkFragment;
        // History is the first tab, bookmarks the second.
        assertEquals("History", screen.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Bookmarks", screen.tabLayout.getTabAt(1).getText().toString());
        RecyclerView list = screen.historyFragment.list;
        // Five rows: today's header, B, A, the older header, Old, with the newest first inside a
        // day.
        assertEquals(5, list.getAdapter().getItemCount());
        // Headers show the day as yyyy-MM-dd in the default locale and time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), ((HistoryItemViewHolder) row(list, 0)).sectionTitle.getText().toString());
        assertEquals("B", ((HistoryItemViewHolder) row(list, 1)).title.getText().toString());
        assertEquals("A", ((HistoryItemViewHolder) row(list, 2)).title.getText().toString());
        assertNotNull(((HistoryItemViewHolder) row(list, 3)).sectionTitle);

        // Tapping a row loads its URL in the current tab and removes the screen tagged
        // history_bookmark.
        row(list, 4).itemView.performClick();
        idle();
        assertEquals("https://old.example/", main.getCurrentTab().getUrl());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("history_bookmark"));
    }

    @Test
    public void chooseModeDeletesCheckedRowsThenAll() throws Exception {
        long now = System.currentTimeMillis();
        history("Old", "https://old.example/", now - 2 * 86400000L);
        history("A", "https://a.example/", now);
        BookmarkManager bookmarks = new BookmarkManager(1);
        bookmarks.addToBookmark("One", "https://one.example/");
        bookmarks.addToBookmark("Two", "https://two.example/");
        MainActivity main = StartTest.launch();
        menu(main, 1);
        BookmarkHistoryFragment screen = main.bookmarkFragment;
        HistoryFragment history = screen.historyFragment;
        // Rows are today's header, A, the older header, Old; a long press on Old enters choose
        // mode with nothing checked and its checkbox shown.
        row(history.list, 3).itemView.performLongClick();
        idle();
        HistoryItemViewHolder old = (HistoryItemViewHolder) row(history.list, 3);
        assertEquals(View.VISIBLE, old.checkBox.getVisibility());
        assertEquals(main.getString(R.string.selected_none), screen.titleText.getText().toString());
        old.checkBox.performClick();
        idle();
        assertEquals("1 selected", screen.titleText.getText().toString());
        // its row bound again to another entry leaves the checked one as it was
        history.adapter.onBindViewHolder(old, 1);
        assertEquals("1 selected", screen.titleText.getText().toString());
        // In choose mode delete removes only the checked rows once confirmed.
        history.deleteButton.performClick();
        confirm();
        // the old row and its day's header are gone, and choose mode with them
        assertEquals(2, history.list.getAdapter().getItemCount());
        assertEquals(1, LitePal.findAll(History.class).size());
        assertFalse(screen.chooseMode);
        assertEquals(main.getString(R.string.bookmark_title), screen.titleText.getText().toString());
        // Outside choose mode the same button deletes every row and shows the empty layout.
        history.deleteButton.performClick();
        confirm();
        assertEquals(0, LitePal.findAll(History.class).size());
        assertEquals(View.VISIBLE, history.emptyLayout.getVisibility());

        BookmarkFragment marks = screen.bookmarkFragment;
        // Bookmarks follow the same rules: a long press enters choose mode and a plain click then
        // checks the row.
        row(marks.recyclerView, 0).itemView.performLongClick();
        idle();
        row(marks.recyclerView, 0).itemView.performClick();
        idle();
        assertEquals("1 selected", screen.titleText.getText().toString());
        marks.adapter.onBindViewHolder(row(marks.recyclerView, 0), 1);
        assertEquals("1 selected", screen.titleText.getText().toString());
        // Deleting the checked bookmark leaves one and ends choose mode; the next delete clears
        // the rest.
        marks.deleteButton.performClick();
        confirm();
        assertEquals(1, LitePal.findAll(Bookmark.class).size());
        assertFalse(screen.chooseMode);
        marks.deleteButton.performClick();
        confirm();
        assertEquals(0, LitePal.findAll(Bookmark.class).size());
        assertEquals(View.VISIBLE, marks.noItemLayout.getVisibility());
        // A bookmark added while the page is showing appears only after it is shown again, which
        // hides the empty layout and shows delete.
        bookmarks.addToBookmark("Three", "https://three.example/");
        showAgain(main, marks);
        assertEquals(View.GONE, marks.noItemLayout.getVisibility());
        assertEquals(View.VISIBLE, marks.deleteButton.getVisibility());
    }

    @Test
    public void backAndCloseLeaveChooseModeThenClose() throws Exception {
        new BookmarkManager(1).addToBookmark("One", "https://one.example/");
        MainActivity main = StartTest.launch();
        menu(main, 1);
        BookmarkHistoryFragment screen = main.bookmarkFragment;
        // The screen opens on an empty history even though a bookmark exists.
        assertEquals(View.VISIBLE, screen.historyFragment.emptyLayout.getVisibility());
        // shown again after a visit, the history has a row and no empty layout
        history("A", "https://a.example/", System.currentTimeMillis());
        showAgain(main, screen.historyFragment);
        assertEquals(View.GONE, screen.historyFragment.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.historyFragment.deleteButton.getVisibility());
        // Long-pressing a bookmark puts the whole screen in choose mode.
        row(screen.bookmarkFragment.recyclerView, 0).itemView.performLongClick();
        idle();
        assertTrue(screen.chooseMode);
        // Back first leaves choose mode instead of closing the screen; the close button does the
        // same.
        main.onBackPressed();
        idle();
        assertFalse(screen.chooseMode);
        row(screen.bookmarkFragment.recyclerView, 0).itemView.performLongClick();
        screen.closeChooseLayout.performClick();
        assertFalse(screen.chooseMode);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("history_bookmark"));
        // Out of choose mode, back removes the screen.
        main.onBackPressed();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("history_bookmark"));

        menu(main, 1);
        // The back layout closes the screen too.
        main.bookmarkFragment.backLayout.performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("history_bookmark"));
    }

    @Test
    public void editBookmark() throws Exception {
        new BookmarkManager(1).addToBookmark("Example", "https://example.com/");
        MainActivity main = StartTest.launch();
        menu(main, 1);
        BookmarkHistoryFragment screen = main.bookmarkFragment;
        // Page 1 of the pager holds the bookmarks list.
        screen.viewPager.setCurrentItem(1);
        idle();
        RecyclerView list = screen.bookmarkFragment.recyclerView;
        row(list, 0).itemView.performLongClick();
        idle();
        ItemViewHolder holder = (ItemViewHolder) row(list, 0);
        // In choose mode the row shows an edit button, which opens the dialog filled with the
        // stored name and URL.
        assertEquals(View.VISIBLE, holder.editButton.getVisibility());
        holder.editButton.performClick();
        idle();
        EditBookmarkDialog dialog = (EditBookmarkDialog) main.getSupportFragmentManager().findFragmentByTag("edit_bookmark");
        assertEquals("Example", dialog.nameInput.getText().toString());
        assertEquals("https://example.com/", dialog.urlInput.getText().toString());
        // Empty fields keep the dialog open and set a required error on each field's layout.
        dialog.nameInput.setText("");
        dialog.urlInput.setText("");
        dialog.confirmButton.performClick();
        idle();
        assertEquals(main.getString(R.string.name_required), dialog.nameLayout.getError().toString());
        assertEquals(main.getString(R.string.url_required), dialog.urlLayout.getError().toString());
        dialog.nameInput.setText("New");
        // A URL without a scheme is stored with an http scheme in front, and the edit keeps a
        // single stored row.
        dialog.urlInput.setText("new.example");
        dialog.confirmButton.performClick();
        idle();
        assertEquals(1, LitePal.findAll(Bookmark.class).size());
        Bookmark stored = LitePal.findAll(Bookmark.class).get(0);
        assertEquals("New", stored.getTitle());
        assertEquals("http://new.example", stored.getUrl());
        // Saving an edit ends choose mode and the row shows the new title.
        assertFalse(screen.chooseMode);
        assertEquals("New", ((ItemViewHolder) row(list, 0)).title.getText().toString());

        // Tapping the bookmark loads the stored URL and closes the screen.
        row(list, 0).itemView.performClick();
        idle();
        assertEquals("http://new.example", main.getCurrentTab().getUrl());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("history_bookmark"));
    }
}

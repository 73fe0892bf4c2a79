/*
 * Robolectric tests of the tab manager: adding, switching, closing, the ten-tab limit, trash, drag
 * reordering, and restoring tabs on launch from LitePal rows and the current-tab preference.
 * openManager opens the manager from the tab's tabs button, then measures and lays out its
 * RecyclerView by hand so that card can find view holders by adapter position. Each open tab is a
 * BrowserFragment in main.tabs, and its tabId is the id of a Tab row, which several asserts
 * compare.
 */
package browser.fast.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.BrowserFragment;
import app.ui.TabManageFragment;
import browser.fast.light.models.Tab;
import explore.web.browser.R;

/** The tab manager and the tabs' restore, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TabManageFragment openManager(MainActivity main) {
        main.getCurrentTab().tabsButton.performClick();
        idle();
        TabManageFragment manager = main.tabManageFragment;
        assertTrue(manager.isVisible());
        layout(manager);
        return manager;
    }

    static void layout(TabManageFragment manager) {
        // Lays the list out at 1000 by 4000 pixels so the cards used here are bound; after the
        // adapter changes, this must run again before card lookups.
        manager.tabList.measure(0, 0);
        manager.tabList.layout(0, 0, 1000, 4000);
    }

    static RecyclerView.ViewHolder card(TabManageFragment manager, int position) {
        RecyclerView.ViewHolder holder = manager.tabList.findViewHolderForAdapterPosition(position);
        assertNotNull("card " + position, holder);
        return holder;
    }

    static void click(TabManageFragment manager, int id) {
        manager.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the stored current tab index, or -1 when the key is missing.
     */
    static int currentTabPref(MainActivity main) {
        return main.preferences.getInt(main.getString(R.string.pref_key_current_tab), -1);
    }

    /**
     * The WebView clients are called by hand to give the first tab a title and thumbnail. Adding
     * from the manager then makes a second tab current and closes the manager.
     */
    @Test
    public void managerShowsSwitchesClosesAndGoesBack() throws Exception {
        MainActivity main = StartTest.launch();
        BrowserFragment first = main.getCurrentTab();
        first.loadUrl("https://example.com/", true);
        WebView web = first.tabEngine.webCreator.webView;
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.com/", null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Example Domain");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/");
        TabManageFragment manager = openManager(main);
        click(manager, R.id.tabs_add);
        assertEquals(2, main.tabs.size());
        assertEquals(1, main.currentTabIndex);
        assertTrue(main.tabs.get(1).isVisible());
        assertFalse(main.tabs.get(0).isVisible());
        assertFalse(manager.isVisible());

        manager = openManager(main);
        assertEquals(2, manager.tabList.getAdapter().getItemCount());
        TextView title = card(manager, 0).itemView.findViewById(R.id.tab_item_title);
        assertEquals("Example Domain", title.getText().toString());
        ImageView thumb = card(manager, 0).itemView.findViewById(R.id.tab_item_thumbnail);
        assertNotNull(thumb.getDrawable());
        // The current tab's card gets the blue corner shape; every other card gets the plain one.
        assertEquals(R.drawable.shape_corner_blue, shadowOf(card(manager, 1).itemView.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_corner, shadowOf(card(manager, 0).itemView.getBackground()).getCreatedFromResId());

        // Tapping a card makes that tab current, saves its index to preferences and closes the
        // manager.
        card(manager, 0).itemView.performClick();
        idle();
        assertEquals(0, main.currentTabIndex);
        assertEquals(0, currentTabPref(main));
        assertTrue(main.tabs.get(0).isVisible());
        assertFalse(main.tabs.get(1).isVisible());
        assertFalse(manager.isVisible());

        manager = openManager(main);
        BrowserFragment second = main.tabs.get(1);
        long closedId = first.tabId;
        // Closing the current first tab makes the other one current, removes the closed fragment
        // and deletes its Tab row, while the manager stays open with one card.
        card(manager, 0).itemView.findViewById(R.id.tab_item_remove).performClick();
        idle();
        assertEquals(List.of(second), main.tabs);
        assertSame(second, main.getCurrentTab());
        assertFalse(first.isAdded());
        assertEquals(1, manager.tabList.getAdapter().getItemCount());
        assertEquals(null, LitePal.find(Tab.class, closedId));
        assertEquals(1, LitePal.findAll(Tab.class).size());

        // Both the manager's back button and the system back close it without finishing the
        // activity.
        click(manager, R.id.tabs_back);
        assertFalse(manager.isVisible());
        assertTrue(second.isVisible());
        openManager(main);
        main.onBackPressed();
        idle();
        assertFalse(manager.isVisible());
        assertTrue(main.getCurrentTab().isVisible());
        assertFalse(main.isFinishing());
    }

    /**
     * Starting from one tab, the tenth add is refused with the "tabs limit 10" toast, leaving ten
     * tabs and ten rows. Trash then leaves one new tab whose Tab row is the only row left, and
     * only one BrowserFragment in the fragment manager.
     */
    @Test
    public void addStopsAtTenAndTrashLeavesOneNewTab() throws Exception {
        MainActivity main = StartTest.launch();
        for (int i = 1; i <= 10; i++) {
            click(openManager(main), R.id.tabs_add);
        }
        assertEquals(10, main.tabs.size());
        assertEquals("tabs limit 10", ShadowToast.getTextOfLatestToast());
        assertEquals(10, LitePal.findAll(Tab.class).size());

        TabManageFragment manager = openManager(main);
        click(manager, R.id.tabs_trash);
        assertEquals(1, main.tabs.size());
        List<Tab> rows = LitePal.findAll(Tab.class);
        assertEquals(1, rows.size());
        assertEquals(rows.get(0).getId(), main.getCurrentTab().tabId);
        assertTrue(main.getCurrentTab().isVisible());
        assertFalse(manager.isVisible());
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BrowserFragment).count());
    }

    @Test
    public void dragMovesCardAndTab() throws Exception {
        MainActivity main = StartTest.launch();
        click(openManager(main), R.id.tabs_add);
        click(openManager(main), R.id.tabs_add);
        TabManageFragment manager = openManager(main);
        List<BrowserFragment> before = new ArrayList<>(main.tabs);
        RecyclerView.ViewHolder source = card(manager, 0);
        RecyclerView.ViewHolder target = card(manager, 2);
        // as ItemTouchHelper does when the first card is dragged over the third
        assertTrue(manager.adapter.getDragCallback().onMove(manager.tabList, source, target));
        manager.adapter.getDragCallback().onMoved(manager.tabList, source, 0, target, 2, 0, 0);
        layout(manager);
        assertEquals(List.of(before.get(1), before.get(2), before.get(0)), main.tabs);
        assertSame(before.get(2), main.getCurrentTab());
        assertEquals(1, main.currentTabIndex);
        assertSame(source, card(manager, 2));
    }

    /**
     * After three tabs are made and the second is chosen, a relaunch restores them in row order
     * with index 1 current. A stored index of 5 is out of range, and the launch falls back to 0.
     */
    @Test
    public void launchRestoresTabsAndCurrentIndex() throws Exception {
        MainActivity main = StartTest.launch();
        click(openManager(main), R.id.tabs_add);
        click(openManager(main), R.id.tabs_add);
        card(openManager(main), 1).itemView.performClick();
        idle();
        List<Tab> rows = LitePal.findAll(Tab.class);
        // Edits the third row in the database directly, so the relaunch must take the tab's URL
        // from the row.
        Tab row = rows.get(2);
        row.setTitle("Example");
        row.setUrl("https://example.com/");
        row.save();

        MainActivity again = StartTest.launch();
        assertEquals(3, again.tabs.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(rows.get(i).getId(), again.tabs.get(i).tabId);
        }
        assertEquals("https://example.com/", again.tabs.get(2).getUrl());
        assertEquals(1, again.currentTabIndex);
        assertTrue(again.tabs.get(1).isVisible());
        assertFalse(again.tabs.get(0).isVisible());

        main.preferences.edit().putInt(main.getString(R.string.pref_key_current_tab), 5).commit();
        again = StartTest.launch();
        assertEquals(0, again.currentTabIndex);
        assertTrue(again.tabs.get(0).isVisible());
    }
}

/*
 * Robolectric tests that drive the browser's bottom menu sheet, settings page and clear-data page
 * through clicks. The results are then checked in preferences, WebView settings, LitePal rows,
 * started intents and toasts. Each test starts the app through StartTest.launch and works on the
 * current tab. openMenu, tapMenu and pick act on a dialog fragment found by its tag, then drain
 * the main looper so that posted work and fragment commits have run before the asserts read state.
 * Menu positions are fixed indexes into an eight-entry grid whose order the first test pins down,
 * so the other tests depend on that order.
 */
package browser.fast.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

import app.model.CheckItem;
import app.model.MenuItem;
import app.ui.BottomMenuDialogFragment;
import app.ui.BrowserFragment;
import app.ui.ClearDataFragment;
import app.ui.ListDialogFragment;
import app.ui.SettingsFragment;
import browser.fast.light.models.History;
import browser.fast.light.models.InputHistory;
import explore.web.browser.R;

/** The bottom menu, settings and clear data, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {

    /**
     * Runs every task queued on the main looper; under Robolectric, clicks' posted work and
     * fragment commits stay pending until this is called.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the tab's menu button and returns the sheet held under the tag "dialog"; the idle
     * must come first, because the dialog's commit has not run before it and the lookup would
     * return null.
     */
    static BottomMenuDialogFragment openMenu(MainActivity main) {
        main.getCurrentTab().menuButton.performClick();
        idle();
        return (BottomMenuDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Opens a fresh sheet on every call, clicks the grid item at that position through a view
     * built for it by the adapter, and returns the item from menuItems as it stands after the
     * click, so callers can read its icon.
     */
    static MenuItem tapMenu(MainActivity main, int position) {
        BottomMenuDialogFragment menu = openMenu(main);
        menu.gridView.performItemClick(menu.gridView.getAdapter().getView(position, null, menu.gridView), position, position);
        idle();
        return (MenuItem) menu.menuItems.get(position);
    }

    /**
     * Clicks a settings row, finds the list dialog it opened under "check_list_dialog", and clicks
     * every entry whose CheckItem name equals name. With no match nothing is clicked, and the
     * dialog is still returned so callers can read its items' checked flags.
     */
    static ListDialogFragment pick(MainActivity main, android.view.View row, String name) {
        row.performClick();
        idle();
        ListDialogFragment dialog = (ListDialogFragment) main.getSupportFragmentManager().findFragmentByTag("check_list_dialog");
        ListView list = dialog.listView;
        for (int i = 0; i < list.getCount(); i++) {
            if (((CheckItem) list.getItemAtPosition(i)).name.equals(name)) {
                // No view is passed; the position doubles as the item id.
                list.performItemClick(null, i, i);
            }
        }
        idle();
        return dialog;
    }

    /**
     * The sheet must list exactly these eight titles in this order, which the tapMenu positions in
     * the other tests rely on, and its down button must hide both the sheet and its dialog.
     */
    @Test
    public void menuSheetListsEightEntriesAndItsDownButtonHidesIt() throws Exception {
        MainActivity main = StartTest.launch();
        BottomMenuDialogFragment menu = openMenu(main);
        int[] titles = {R.string.add_to, R.string.bm_history, R.string.download, R.string.settings, R.string.night,
                R.string.incognito, R.string.share, R.string.quit};
        assertEquals(8, menu.gridView.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(main.getString(titles[i]), ((MenuItem) menu.gridView.getAdapter().getItem(i)).title);
        }
        menu.getDialog().findViewById(R.id.bt_menu_down).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, menu.sheetBehavior.getState());
        // A dialog that is already gone counts as hidden, as does one that is not showing.
        assertFalse(menu.getDialog() != null && menu.getDialog().isShowing());
    }

    /**
     * Covers positions 4 to 7: night, incognito, share and quit. Night and incognito are each
     * turned on and then off, and each state is checked through its preference, the color or
     * drawable it applies, and the menu item's icon.
     */
    @Test
    public void nightIncognitoShareAndQuit() throws Exception {
        MainActivity main = StartTest.launch();
        SharedPreferences prefs = main.preferences;
        BrowserFragment tab = main.getCurrentTab();

        tapMenu(main, 4);
        assertTrue(prefs.getBoolean("night_mode", false));
        assertEquals(main.getColor(R.color.bottom_bar_bg_night), ((ColorDrawable) tab.topBar.getBackground()).getColor());
        // Opening settings while night mode is on checks that the settings page takes the night
        // background too; back then closes it before the menu is used again.
        tapMenu(main, 3);
        SettingsFragment settings = main.settingsFragment;
        assertEquals(main.getColor(R.color.sub_page_main_bg_night), ((ColorDrawable) settings.settingsLayout.getBackground()).getColor());
        main.onBackPressed();
        idle();
        assertEquals(R.drawable.ic_bt_night_on, tapMenu(main, 4).iconRes);
        assertFalse(prefs.getBoolean("night_mode", true));
        assertEquals(main.getColor(R.color.bottom_bar_bg), ((ColorDrawable) tab.topBar.getBackground()).getColor());

        tapMenu(main, 5);
        assertTrue(prefs.getBoolean("incognito_mode", false));
        assertEquals(R.drawable.bt_incognito_tabs, shadowOf(tab.tabsButton.getDrawable()).getCreatedFromResId());
        tapMenu(main, 6);
        // While the tab is still on its home page, share starts no activity.
        assertNull("nothing to share on the home page", shadowOf(main).getNextStartedActivity());
        WebView webView = tab.tabEngine.webCreator.webView;
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand on the shadow's
        // client. Incognito is still on at this point, so no History row may be saved.
        tab.loadUrl("http://127.0.0.1/page", false);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/page");
        assertEquals(0, LitePal.findAll(History.class).size());
        assertEquals(R.drawable.ic_bt_incognito_on, tapMenu(main, 5).iconRes);
        assertFalse(prefs.getBoolean("incognito_mode", true));
        assertEquals(R.drawable.bt_tabs, shadowOf(tab.tabsButton.getDrawable()).getCreatedFromResId());

        // After the page load, share starts a chooser whose wrapped ACTION_SEND intent carries the
        // page URL as its text.
        tapMenu(main, 6);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://127.0.0.1/page", send.getStringExtra(Intent.EXTRA_TEXT));

        tapMenu(main, 7);
        assertTrue(main.isFinishing());
    }

    /**
     * Covers three list pickers, two switches, the feedback mail and both ways back from settings.
     * WebSettings are read from the tab's WebView so that each choice is checked where it takes
     * effect.
     */
    @Test
    public void settingsRowsSwitchesFeedbackAndBack() throws Exception {
        MainActivity main = StartTest.launch();
        SharedPreferences prefs = main.preferences;
        BrowserFragment tab = main.getCurrentTab();
        WebSettings web = tab.tabEngine.webCreator.webView.getSettings();
        tapMenu(main, 3);
        SettingsFragment settings = main.settingsFragment;
        // Google is the engine shown before any pick.
        assertEquals("Google", settings.searchEngineText.getText().toString());

        ListDialogFragment engines = pick(main, settings.searchEngineLayout, "Bing");
        // Picking Bing unchecks the first entry and checks the second, so the list must hold Bing
        // at index 1; picking it again keeps it checked.
        assertTrue(((CheckItem) engines.items.get(0)).checked == false && ((CheckItem) engines.items.get(1)).checked);
        assertEquals("Bing", prefs.getString("search_engine", null));
        assertEquals("Bing", settings.searchEngineText.getText().toString());
        assertTrue(tab.getSearchUrl().startsWith("https://www.bing.com/"));
        assertEquals(R.drawable.bing, shadowOf(tab.searchIcon.getDrawable()).getCreatedFromResId());
        ListDialogFragment again = pick(main, settings.searchEngineLayout, "Bing");
        assertTrue(((CheckItem) again.items.get(1)).checked);

        // The stored value for a text size is a zoom percentage, not the label: "Large" is saved
        // as "150", and the WebView's text zoom becomes 150.
        pick(main, settings.userAgentLayout, "iPhone");
        assertEquals("iPhone", prefs.getString("user_agent", null));
        assertEquals("iPhone", settings.userAgentText.getText().toString());
        assertTrue(web.getUserAgentString().contains("iPhone"));
        pick(main, settings.textSizeLayout, "Large");
        assertEquals("150", prefs.getString("text_zoom_size", null));
        assertEquals("Large", settings.textSizeText.getText().toString());
        assertEquals(150, web.getTextZoom());

        // Switches are asserted right after the click with no idle, so their effect must be
        // applied within the click itself.
        settings.noPictureSwitch.performClick();
        assertTrue(prefs.getBoolean("no_picture", false));
        assertTrue(web.getBlockNetworkImage());
        settings.noPictureSwitch.performClick();
        assertFalse(web.getBlockNetworkImage());
        // The ad block preference defaults to on, so one click stores false.
        settings.adBlockSwitch.performClick();
        assertFalse(prefs.getBoolean("ad_block", true));

        // Feedback starts an ACTION_SENDTO intent with a mailto URI whose body includes a "Model:
        // " line.
        settings.feedbackLayout.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Model: "));

        // The top bar's back button removes the settings fragment; opening settings again shows
        // the same fragment object, and the system back removes it the same way.
        settings.getView().findViewById(R.id.common_topbar_back).performClick();
        idle();
        assertFalse(settings.isAdded());
        tapMenu(main, 3);
        assertTrue(settings.isVisible());
        main.onBackPressed();
        idle();
        assertFalse(settings.isAdded());
    }

    /**
     * With nothing checked, clear refuses and shows a toast. After that, only the checked kinds
     * are cleared.
     */
    @Test
    public void clearDataClearsTheCheckedKinds() throws Exception {
        MainActivity main = StartTest.launch();
        tapMenu(main, 3);
        main.settingsFragment.clearDataLayout.performClick();
        idle();
        ClearDataFragment clear = main.clearDataFragment;
        android.view.View button = clear.getView().findViewById(R.id.clear_history);

        button.performClick();
        assertEquals(main.getString(R.string.you_need_check_one_item), ShadowToast.getTextOfLatestToast());

        // Seeds one of each kind: a History row, an InputHistory row, a cookie for the local host
        // and a file under the cache directory's WebView folder.
        History history = new History();
        history.setUrl("http://127.0.0.1/a");
        history.setCreatedAt(new Date());
        history.save();
        InputHistory input = new InputHistory();
        input.setUrl("http://127.0.0.1/");
        input.save();
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "a=b");
        File cached = new File(main.getCacheDir(), "WebView/page");
        cached.getParentFile().mkdirs();
        cached.createNewFile();

        // With only history checked, both History and InputHistory rows go, while the cookie and
        // the cache file stay.
        clear.clearHistoryCheck.setChecked(true);
        button.performClick();
        assertEquals(main.getString(R.string.clear_history_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(History.class).size());
        assertEquals(0, LitePal.findAll(InputHistory.class).size());
        assertTrue(CookieManager.getInstance().hasCookies() && cached.exists());

        // History stays checked from the step before; the idle lets any work the click posted on
        // the main looper finish before cookies and the file are checked.
        clear.clearCookiesCheck.setChecked(true);
        clear.clearCacheCheck.setChecked(true);
        button.performClick();
        idle();
        assertFalse(CookieManager.getInstance().hasCookies());
        assertFalse(cached.exists());

        // Back from clear data drops the activity's reference to that page and shows settings
        // again.
        main.onBackPressed();
        idle();
        assertNull(main.clearDataFragment);
        assertFalse(clear.isAdded());
        assertTrue(main.settingsFragment.isVisible());
    }
}

/*
 * Hosts the browser's tabs as BrowserFragment instances stacked in one container: each tab is also
 * a LitePal Tab row, and the index of the visible tab is kept in shared preferences. onCreate
 * seeds the recommended shortcuts once, rebuilds one fragment per stored Tab (or creates a fresh
 * one), and shows only the fragment at currentTabIndex. handleAction is the central dispatcher. It
 * reads the "action" string from a Bundle, then hides, shows, adds or removes fragments in a
 * single transaction while keeping tabs, currentTabIndex and the preferences in step.
 * getCurrentTab resets the index to 0 whenever it has run past the end of the list.
 */
package browser.fast.light;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.ui.BookmarkHistoryFragment;
import app.ui.BrowserFragment;
import app.ui.ClearDataFragment;
import app.ui.InputUrlFragment;
import app.ui.DownloadFragment;
import app.ui.SettingsFragment;
import app.ui.TabManageFragment;
import app.ui.BottomMenuDialogFragment;

import browser.fast.light.models.Shortcut;
import browser.fast.light.models.Tab;

import app.listener.ActionListener;

import com.google.android.material.appbar.AppBarLayout;

import shortcuts.RecommendedSites;

import explore.web.browser.R;

import tasks.DataLoadTask;

import java.util.ArrayList;
import java.util.List;

import base.RequestContext;

import org.litepal.LitePal;

import events.AppEventHub;

import bookmarks.BookmarkManager;

import helpers.AppObserver;
import app.ui2.MenuHolder;
import app.ui2.MainDispatcher;

import web.TabEngine;

public class MainActivity extends RequestContext implements View.OnClickListener, ActionListener {
    public InputUrlFragment inputUrlFragment;
    public TabManageFragment tabManageFragment;
    public DownloadFragment downloadFragment;
    public BookmarkHistoryFragment bookmarkFragment;
    public ClearDataFragment clearDataFragment;
    public SettingsFragment settingsFragment;
    public BookmarkManager bookmarkManager;
    public CoordinatorLayout hiddenWebView;
    public TabEngine webHolder;
    public int currentTabIndex;
    public ArrayList<BrowserFragment> tabs;
    public List<Shortcut> shortcuts;
    public RecommendedSites recommendedSites;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public MenuHolder pendingMenu;

    /**
     * Saves the Tab row first so that it has a database id, then binds a fragment with an empty
     * URL and title to that id. The caller must put the fragment in tabs and add it to a
     * transaction.
     */
    public final BrowserFragment createNewTab() {
        Tab tab = new Tab();
        tab.setTitle(getString(R.string.new_tab));
        tab.setUrl("");
        tab.save();
        return BrowserFragment.newInstance("", "", tab.getId());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.hiddenWebView = findViewById(R.id.hidden_webview);
        this.bookmarkManager = new BookmarkManager(1);
        this.recommendedSites = new RecommendedSites(this);

        this.preferences = getSharedPreferences(getString(R.string.pref_file_name), MODE_PRIVATE);
        // The default of false means the shortcuts have never been seeded.
        boolean isRecommAdded = this.preferences.getBoolean(getString(R.string.pref_key_add_recomm_site), false);

        // The flag is set to true right after seeding, so later launches skip this block and the
        // sites are never added twice.
        if (!isRecommAdded) {
            this.recommendedSites.addShortcut(R.drawable.youtube, "Youtube", "https://youtube.com");
            this.recommendedSites.addShortcut(R.drawable.fb, "Facebook", "https://facebook.com");
            this.recommendedSites.addShortcut(R.drawable.twitter, "Twitter", "https://twitter.com");
            this.recommendedSites.addShortcut(R.drawable.intagram, "Instagram", "https://instagram.com");
            this.recommendedSites.addShortcut(R.drawable.yahoo, "Yahoo", "https://www.yahoo.com/");
            this.recommendedSites.addShortcut(R.drawable.amazon, "Amazon", "https://www.amazon.com/");
            this.recommendedSites.addShortcut(R.drawable.tiktok, "Tiktok", "https://www.tiktok.com/foryou");
            this.recommendedSites.addShortcut(R.drawable.ted, "Ted", "https://www.ted.com/");
            this.recommendedSites.addShortcut(R.drawable.yandex, "Yandex", "https://yandex.com/");

            this.preferencesEditor = getSharedPreferences(getString(R.string.pref_file_name), MODE_PRIVATE).edit();
            this.preferencesEditor.putBoolean(getString(R.string.pref_key_add_recomm_site), true);
            this.preferencesEditor.apply();
        }

        // The list is read after seeding, so a first launch already includes the new shortcuts.
        this.shortcuts = this.recommendedSites.getShortcuts();

        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        inputUrlFragment = new InputUrlFragment();
        tabManageFragment = new TabManageFragment();
        settingsFragment = new SettingsFragment();
        // The saved index can point past the end of the rebuilt list. getCurrentTab resets it to 0
        // in that case.
        currentTabIndex = preferences.getInt(getString(R.string.pref_key_current_tab), 0);
        tabs = new ArrayList<>();

        // One fragment is built per stored row, in findAll order. Each is added hidden, so only
        // the one shown at the commit below becomes visible.
        List<Tab> allTabs = LitePal.findAll(Tab.class);

        if (allTabs != null && allTabs.size() > 0) {
            for (int i = 0; i < allTabs.size(); i++) {
                Tab tab = allTabs.get(i);
                BrowserFragment browserFragment = BrowserFragment.newInstance(tab.getUrl(), tab.getTitle(),
                        tab.getId());
                tabs.add(browserFragment);
                transaction.add(R.id.main_container, browserFragment, null);
                transaction.hide(browserFragment);
            }

        } else {
            // With no stored rows there is a single tab, so a saved index of 3 falls back to 0
            // when getCurrentTab runs on the next line.
            BrowserFragment currentTab = createNewTab();
            tabs.add(currentTab);
            transaction.add(R.id.main_container, getCurrentTab(), null);
        }

        // The show() call undoes the earlier hide() only for the current tab. Every other restored
        // tab stays hidden.
        new DataLoadTask(this).execute();
        transaction.show(getCurrentTab());
        transaction.commit();


        AppObserver appObserver = new AppObserver();
        AppEventHub.getInstance().register(this, appObserver);
    }

    /**
     * Precondition: tabs is never empty, otherwise get(0) throws. For example, an index of 2 with
     * two tabs is reset to 0, and the field keeps the reset value.
     */
    public final BrowserFragment getCurrentTab() {
        if (currentTabIndex >= tabs.size()) {
            currentTabIndex = 0;
        }
        return tabs.get(currentTabIndex);
    }

    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pending transactions are flushed first, so the current tab's added or hidden state is up
        // to date before it is read.
        fragmentManager.executePendingTransactions();
        BrowserFragment currentBrowserFragment = getCurrentTab();
        switch (view.getId()) {
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    public final MainDispatcher dispatcher = new MainDispatcher(0, this);
    /**
     * finish() runs only when the back stack is empty, but super.onBackPressed() runs in both
     * cases.
     */
    public final void handleBackPressed() {
        FragmentManager xanFragmentManager = getSupportFragmentManager();
        if (xanFragmentManager.getBackStackEntryCount() == 0) {
            finish();
        }
        super.onBackPressed();
    }


    /**
     * Cases that end with break share the single commit at the end. Cases that return either
     * commit their own transaction or never touch it. A missing "action" key makes the switch on a
     * null string throw.
     */
    public final void handleAction(Bundle params) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String actionType = params.getString("action");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SharedPreferences.Editor edit = getSharedPreferences(getString(R.string.pref_file_name), MODE_PRIVATE).edit();
        final String mFrom = params.getString("from");
        switch (actionType) {
            case "exit_app":
                finish();
                return;
            case "change_show_browser_fragment":
                // The requested position is clamped to the list. With 3 tabs, 5 becomes 2 and -1
                // becomes 0.
                int tabPosition = params.getInt("tab_position", 0);
                if (tabPosition < 0) {
                    tabPosition = 0;
                }
                if (tabPosition >= tabs.size()) {
                    tabPosition = tabs.size() - 1;
                }
                // The current tab is hidden while currentTabIndex still points at the old tab. The
                // index is changed only after this.
                transaction.hide(tabManageFragment);
                transaction.hide(getCurrentTab());
                transaction.show(tabs.get(tabPosition));
                transaction.commit();
                // The index is saved to preferences so that onCreate can show this same tab on the
                // next launch.
                currentTabIndex = tabPosition;
                edit.putInt(getString(R.string.pref_key_current_tab), tabPosition);
                edit.apply();
                return;
            case "add_browser_fragment":
                // Every tab is hidden, not just the current one, so only the new tab is visible
                // after the commit.
                transaction.hide(tabManageFragment);

                for(BrowserFragment t : tabs){
                    transaction.hide(t);
                }
                BrowserFragment tab = createNewTab();
                tabs.add(tab);
                // The new tab becomes current. Unlike a tab switch, this index is not written to
                // preferences.
                currentTabIndex = tabs.size() - 1;
                transaction.add(R.id.main_container, tab, null);
                break;
            case "close_download_fragment":
                // downloadFragment must already exist. Setting it to null makes the next
                // show_download_fragment build a new one.
                transaction.remove(downloadFragment);
                transaction.commit();
                downloadFragment = null;
                return;
            case "close_input_url":
                transaction.remove(inputUrlFragment);
                transaction.show(getCurrentTab());
                break;
            case "go_url":
                BrowserFragment curTab = getCurrentTab();
                // "from" must be present, or equals() throws. The flag is true only when the
                // request came from the URL input screen.
                boolean isInputUrl = mFrom.equals("input_url_fragment");
                curTab.loadUrl(params.getString("url"), isInputUrl);
                // A tab that is not attached yet is added to the container instead of shown. The
                // input fragment is removed in both branches.
                if (curTab.isAdded()) {
                    transaction.remove(inputUrlFragment);
                    transaction.show(curTab);
                } else {
                    transaction.remove(inputUrlFragment);
                    transaction.add(R.id.main_container, curTab, null);
                }
                break;
            case "close_settings_fragment":
                transaction.remove(settingsFragment);
                break;
            case "switch_night_mode":
                // Toggles the stored flag: false becomes true, and every tab gets applyNightMode
                // plus a shortcut list refresh. The transaction is never committed because the
                // case returns.
                boolean isSwitchToNightMode = !preferences.getBoolean(getString(R.string.pref_key_night_mode), false);
                edit.putBoolean(getString(R.string.pref_key_night_mode), isSwitchToNightMode);
                edit.apply();
                if (isSwitchToNightMode) {
                    for(BrowserFragment t : tabs){
                        t.applyNightMode();
                        t.shortcutAdapter.notifyDataSetChanged();
                    }
                } else {
                    for(BrowserFragment t : tabs){
                        t.applyDayMode();
                        t.shortcutAdapter.notifyDataSetChanged();
                    }
                }
                return;
            case "show_clear_data_fragment":
                // Shows the existing fragment if there is one. close_clear_data_fragment sets it
                // to null, so the next show adds a new instance.
                if (clearDataFragment == null) {
                    clearDataFragment = new ClearDataFragment();
                    new Bundle();
                    transaction.add(R.id.main_container, clearDataFragment, "clear_data_fragment");
                } else {
                    transaction.show(clearDataFragment);
                }
                break;
            case "show_bookmark":
                // A new instance is built each time. close_bookmark removes whichever instance the
                // field holds.
                bookmarkFragment = new BookmarkHistoryFragment();
                bookmarkFragment.setArguments(new Bundle());
                transaction.add(R.id.main_container, bookmarkFragment, "history_bookmark");
                break;
            case "clear_browser_fragment":
                // All old tab fragments are removed in their own transaction, committed before the
                // main transaction adds the replacement tab.
                FragmentManager fragmentManager2 = getSupportFragmentManager();
                FragmentTransaction clearTransaction = fragmentManager2.beginTransaction();

                for(BrowserFragment t : tabs){
                    clearTransaction.remove(t);
                }
                clearTransaction.commit();
                tabs.clear();
                currentTabIndex = 0;

                // Delete tabs DB
                LitePal.deleteAll(Tab.class);

                // create a new tab
                BrowserFragment newTab = createNewTab();
                // With the list cleared and one tab added, the index works out to 0.
                tabs.add(newTab);
                currentTabIndex = tabs.size() - 1;
                transaction.hide(tabManageFragment);
                transaction.add(R.id.main_container, getCurrentTab(), null);
                break;
            case "show_tab_manage_fragment":
                // The tab manager is added once and after that only hidden and shown.
                // commitAllowingStateLoss lets this run even after the activity state has been
                // saved.
                if (tabManageFragment.isAdded()) {
                    transaction.hide(getCurrentTab());
                    transaction.show(tabManageFragment);
                    transaction.commitAllowingStateLoss();
                    return;
                }
                transaction.hide(getCurrentTab());
                transaction.add(R.id.main_container, tabManageFragment, "TAB_MANAGE_FRAGMENT");
                transaction.commitAllowingStateLoss();
                return;
            case "switch_incognito_mode":
                // The flag is inverted and applied. Each tab then re-reads it through its own
                // preferences field and picks the incognito or normal tabs icon.
                boolean isSwitchToIncognitoMode = !preferences.getBoolean(getString(R.string.pref_key_incognito_mode), false);
                edit.putBoolean(getString(R.string.pref_key_incognito_mode), isSwitchToIncognitoMode);
                edit.apply();

                for (BrowserFragment tab2 : tabs) {
                    boolean isIncognitoMode = tab2.preferences.getBoolean(tab2.getString(R.string.pref_key_incognito_mode), false);
                    tab2.tabsButton.setImageResource(isIncognitoMode ? R.drawable.bt_incognito_tabs : R.drawable.bt_tabs);
                }

                return;
            case "add_bookmark":
                BrowserFragment browserFrament = getCurrentTab();

                // A blank page or empty URL is ignored without any message.
                if (TextUtils.isEmpty(browserFrament.getUrl()) || browserFrament.getUrl().equals("about:blank")) {
                    return;
                }

                // Bookmarks are matched by URL, so saving a page that is already bookmarked only
                // shows a toast.
                if (bookmarkManager.getBookmarkByUrl(browserFrament.getUrl()) != null) {
                    Toast.makeText(MainActivity.this, getString(R.string.bookmark_existed), Toast.LENGTH_SHORT).show();
                } else {
                    bookmarkManager.addToBookmark(browserFrament.title, browserFrament.getUrl());
                    Toast.makeText(MainActivity.this, getString(R.string.add_bookmark_success), Toast.LENGTH_SHORT).show();
                }
                return;
            case "go_home":
                FragmentManager xfragmentManager1 = getSupportFragmentManager();
                // Pops the top back-stack entry and commits nothing.
                xfragmentManager1.popBackStack();
                return;
            case "close_bookmark":
                // A URL picked on the bookmark screen loads in the current tab, with isInputUrl
                // false, before the screen is removed.
                if (!TextUtils.isEmpty(params.getString("url"))) {
                    getCurrentTab().loadUrl(params.getString("url"), false);
                }
                transaction.remove(bookmarkFragment);
                break;
            case "show_download_fragment":
                // The download fragment is reused: it is shown if already attached, otherwise
                // added with its tag.
                if (downloadFragment == null) {
                    downloadFragment = new DownloadFragment();
                    new Bundle();
                }
                if (downloadFragment.isAdded()) {
                    transaction.show(downloadFragment);
                    break;
                } else {
                    transaction.add(R.id.main_container, downloadFragment, "download_fragment");
                    break;
                }
            case "show_settings_fragment":
                // settingsFragment is created once in onCreate and reused here.
                if (settingsFragment.isAdded()) {
                    transaction.show(settingsFragment);
                    break;
                } else {
                    transaction.add(R.id.main_container, settingsFragment, "settings_fragment");
                    break;
                }
            case "close_clear_data_fragment":
                // clearDataFragment must be non-null here. Setting it to null makes the next show
                // create a new fragment.
                transaction.remove(clearDataFragment);
                transaction.commit();
                clearDataFragment = null;
                return;
            case "pop_bottom_menu":
                // A dialog fragment is added with no container view.
                BottomMenuDialogFragment bottomMenuDialog = new BottomMenuDialogFragment();
                transaction.add(bottomMenuDialog, "dialog");
                transaction.commitAllowingStateLoss();
                return;
            case "close_tab_manage_fragment":
                transaction.hide(tabManageFragment);
                transaction.show(getCurrentTab());
                break;
            case "input_url":
                // getCurrentTab() returns the same fragment that was just hidden, so the URL is
                // read from the visible tab.
                transaction.hide(getCurrentTab());
                String url = getCurrentTab().getUrl();
                // A new InputUrlFragment is built every time and carries the current tab's URL.
                // The isAdded() check below therefore runs on this new instance.
                InputUrlFragment fragment2 = new InputUrlFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("param2", "");
                fragment2.setArguments(bundle);

                // The field is replaced, so close_input_url and go_url remove this instance.
                inputUrlFragment = fragment2;
                if (inputUrlFragment.isAdded()) {
                    transaction.show(inputUrlFragment);
                    break;
                } else {
                    transaction.add(R.id.main_container, inputUrlFragment, null);
                    break;
                }
            case "upgrade_browser_setting":
                // Tabs without a fragment or without a web engine are skipped. The others get the
                // stored no-picture flag.
                for(BrowserFragment t : tabs){
                    if(t == null)
                       continue;
                    if(t.tabEngine == null)
                        continue;
                    // Images are blocked when the no-picture preference is true. The default of
                    // false keeps them loading.
                    t.tabEngine.settings.setBlockNetworkImage(preferences.getBoolean(getString(R.string.pref_key_no_picture), false));
                }
                return;
            default:
                return;
        }
        // The shared commit for every case that ended with break.
        transaction.commit();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
            }
        }
    }
}

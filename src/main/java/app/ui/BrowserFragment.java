/*
 * Runs one browser tab as a fragment. The url field chooses between the home page, when it is
 * empty or about:blank, and a page shown in the web view that onViewCreated builds through a
 * TabEngine; loadUrl called before then only stores the url, and onViewCreated loads it. Each
 * change of page ends in updateBarState, which swaps the home layout and the web container, sets
 * the address text and dims the navigation buttons. Web settings, the search engine and the day or
 * night look come from the app's shared preferences, and a started download is saved as a LitePal
 * row and announced on the EventBus.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.base.LongClickOwner;
import app.callback.ActionCallback;
import app.listener.ActionListener;
import app.model.SearchEngineItem;
import app.ui.adapter.MenuListAdapter;
import app.ui.adapter.ShortcutAdapter;
import app.ui2.MainDispatcher;
import app.ui2.MenuHolder;
import app.util.ThemeUtils;
import app.util.UrlUtils;

import base.RequestContext;

import browser.fast.light.MainActivity;
import browser.fast.light.ScanActivity;
import browser.fast.light.models.DownloadFile;
import browser.fast.light.models.History;
import browser.fast.light.models.Shortcut;
import browser.fast.light.models.Tab;

import display.DisplayUtils;

import download.DownloaderHolder;

import events.DownloadEvent;

import explore.web.browser.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import support.ListItemClickListener;

import web.TabEngine;
import web.TabEngineBuilder;
import web.TabEngineStarter;

/**
 * One tab: the page in a web engine, the address bar, the navigation bar and, while no page is open,
 * the home page with its shortcut grid. An empty url or about:blank means the home page shows.
 */
public class BrowserFragment extends LongClickOwner implements AdapterView.OnItemClickListener, View.OnTouchListener {
    /**
     * Request code of the scan screen, matched in onActivityResult.
     */
    public static final int REQUEST_SCAN = 2;
    /**
     * Inverts the page's colours at 90 percent and turns the hue half way round; media elements
     * get a second full inversion and hue turn, which undoes most of the page's effect on them.
     */
    public static final String NIGHT_STYLE = "html{filter:invert(90%) hue-rotate(180deg)!important;background:#111!important}"
            + "img,video,picture,canvas,iframe{filter:invert(100%) hue-rotate(180deg)!important}";

    public Context context;
    public Activity activity;
    public ActionListener listener;
    public RequestContext requestContext;
    public SharedPreferences preferences;

    /**
     * url drives isHome and is what loadUrl was given; currentUrl starts equal to it, while
     * getCurrentUrl asks the web view instead.
     */
    public String url = "";
    public String currentUrl = "";
    public String title = "";
    /**
     * Cleared on each load and on going home, so a title from an earlier page never labels a new
     * one.
     */
    public String pageTitle;
    public long tabId;
    public boolean loadError;
    /**
     * Set by loadUrl for each load.
     */
    public boolean recordHistory;
    /**
     * The saved history row that updateBarState renames once the page's title arrives, only while
     * its URL equals url.
     */
    public History lastHistory;
    public Bitmap snapshot;
    /**
     * A copy made on each ACTION_DOWN and kept until the next one.
     */
    public MotionEvent lastTouchEvent;
    public final SimpleDateFormat dateUtil = new SimpleDateFormat("yyyy-MM-dd");

    public TabEngine tabEngine;

    /**
     * A javascript: URL that adds a style element with the id night_mode_style holding
     * NIGHT_STYLE, or refills the one already there, so running it twice does not stack two
     * styles.
     */
    public final String nightModeScript = "javascript:(function(){var s=document.getElementById('night_mode_style');"
            + "if(!s){s=document.createElement('style');s.id='night_mode_style';(document.head||document.documentElement).appendChild(s);}"
            + "s.innerHTML='" + NIGHT_STYLE + "';})()";
    /**
     * Removes that style element; a page that never got it is left as it is.
     */
    public final String dayModeScript = "javascript:(function(){var s=document.getElementById('night_mode_style');"
            + "if(s){s.parentNode.removeChild(s);}})()";

    // The activity's shortcut list.
    public List shortcuts;
    /**
     * Shares the activity's shortcut list with the grid.
     */
    public ShortcutAdapter shortcutAdapter;

    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public LinearLayout homeLayout;
    public FrameLayout webContainer;
    public GridView shortcutGrid;
    public TextView titleView;
    public TextView homeSearchText;
    public ImageView searchIcon;
    public ImageView homeSearchIcon;
    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView tabsButton;
    public ImageView menuButton;
    public PopupWindow longClickPopup;
    public PopupWindow enginePopup;

    /**
     * The arguments are read in onCreate; tab_id is the stored tab's row id that goHome updates.
     */
    public static BrowserFragment newInstance(String url, String title, long tabId) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putLong("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActionListener; the cast to RequestContext below is not checked
        // and throws ClassCastException when the host lacks it.
        if (!(context instanceof ActionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        this.context = context;
        this.activity = (Activity) context;
        this.listener = (ActionListener) context;
        this.requestContext = (RequestContext) context;
        this.preferences = context.getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title", "");
            tabId = args.getLong("tab_id");
            // loadUrl may have run before the fragment was added; its url wins over the argument.
            if (TextUtils.isEmpty(url)) {
                // currentUrl follows, so both describe the same page from the start.
                url = args.getString("url", "");
                currentUrl = url;
            }
        }
        // Also covers an empty title argument, not only a missing one.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.new_tab);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        topBar = view.findViewById(R.id.browser_top_bar);
        bottomBar = view.findViewById(R.id.browser_bottom_bar);
        homeLayout = view.findViewById(R.id.browser_home_layout);
        webContainer = view.findViewById(R.id.browser_web_container);
        titleView = view.findViewById(R.id.browser_url_text);
        homeSearchText = view.findViewById(R.id.browser_home_search_text);
        searchIcon = view.findViewById(R.id.browser_search_engine);
        homeSearchIcon = view.findViewById(R.id.browser_home_search_engine);
        backButton = view.findViewById(R.id.browser_back);
        forwardButton = view.findViewById(R.id.browser_forward);
        tabsButton = view.findViewById(R.id.browser_tabs);
        menuButton = view.findViewById(R.id.browser_menu);
        shortcutGrid = view.findViewById(R.id.browser_shortcut_grid);

        titleView.setOnClickListener(new OpenInputUrlListener(this));
        homeSearchText.setOnClickListener(new InputUrlClickListener(this));
        searchIcon.setOnClickListener(new ZoomInClickListener(this));
        homeSearchIcon.setOnClickListener(new ZoomOutClickListener(this));
        view.findViewById(R.id.browser_scan).setOnClickListener(new CameraPermissionClickListener(this));
        view.findViewById(R.id.browser_reload).setOnClickListener(new ReloadClickListener(this));
        backButton.setOnClickListener(new BackClickListener2(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        tabsButton.setOnClickListener(new TabManageClickListener(this));
        menuButton.setOnClickListener(new PopBottomMenuListener(this));
        homeLayout.setOnClickListener(new RefreshListClickListener(this));
        // The tabs icon shows the incognito variant when that preference is on; it is read here
        // when the view is created.
        tabsButton.setImageResource(preferences.getBoolean(getString(R.string.pref_key_incognito_mode), false) ? R.drawable.bt_incognito_tabs : R.drawable.bt_tabs);
        setEngineIcon();

        // The grid uses the activity's own list, so changes made there show after
        // notifyDataSetChanged; its last entry is the add tile that onItemClick treats apart.
        shortcuts = ((MainActivity) context).shortcuts;
        shortcutAdapter = new ShortcutAdapter(context, shortcuts);
        shortcutAdapter.deleteCallback = new ActionCallback(this);
        shortcutGrid.setAdapter(shortcutAdapter);
        shortcutGrid.setOnItemClickListener(this);
        shortcutGrid.setOnItemLongClickListener(new HistoryItemLongClickListener(this, 0));

        // tabEngine is still null here, so only the bars are recoloured and no page script runs.
        if (ThemeUtils.isNightMode(context)) {
            applyNightMode();
        } else {
            applyDayMode();
        }

        // The engine puts its web view into webContainer, filling it, and routes page callbacks,
        // errors and permission requests to the listeners given here.
        TabEngineBuilder builder = new TabEngineBuilder(this);
        builder.parent = webContainer;
        builder.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        builder.index = -1;
        builder.defaultIndicator = true;
        builder.callback = new MainDispatcher(1, this);
        builder.webViewClient = new TabWebViewClient(this);
        builder.errorController = new ErrorWebViewClient(this);
        builder.permissionInterceptor = new PermissionChecker(this);
        TabEngine engine = new TabEngine(builder);
        // tabEngine is only assigned after ready(), so until this point loadUrl kept the url
        // without loading it.
        new TabEngineStarter(engine).ready();
        tabEngine = engine;
        WebView webView = engine.webCreator.webView;
        // onTouch returns false, so the web view still handles every touch itself.
        webView.setOnTouchListener(this);
        webView.setOnLongClickListener(new ImageLongClickListener(this));
        webView.setDownloadListener(new DownloadStartListener(this));

        // A url stored by the arguments or an earlier loadUrl is loaded now without recording
        // history; the home page needs only the bars updated.
        if (isHome()) {
            updateBarState();
        } else {
            loadUrl(url, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again re-reads the settings and engine, which may have changed while it was
        // hidden; before the view exists there is nothing to update.
        if (!hidden && tabEngine != null) {
            applySettings();
            setEngineIcon();
            updateBarState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tabEngine != null) {
            // With tabEngine null afterwards, the methods that need the web view skip that work.
            tabEngine.webCreator.webView.destroy();
            tabEngine = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code is opened like typed text: a URL as it is, anything else as a search.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String text = data.getStringExtra("SCAN_RESULT");
            if (!TextUtils.isEmpty(text)) {
                // Text that UrlUtils accepts as a URL is opened through toUrl; other text is
                // encoded and appended to the search URL, e.g. "a b" becomes "a%20b".
                loadUrl(UrlUtils.isUrl(text) ? UrlUtils.toUrl(text) : getSearchUrl() + Uri.encode(text), true);
            }
        }
    }

    /**
     * Back goes back in the page history, and from the first page to the home page.
     */
    @Override
    public boolean onBackPressed() {
        // Returning false on the home page lets the host activity handle back itself.
        if (isHome()) {
            return false;
        }
        goBack();
        return true;
    }

    /**
     * Opens url in this tab; recordHistory keeps its site in the typed-URL history once its title
     * arrives. Before the view exists the url is only kept, and loads when the view is created.
     */
    public final void loadUrl(String url, boolean recordHistory) {
        // All page state is set before the engine check, so a call made before the view exists is
        // kept whole for onViewCreated.
        this.url = url;
        this.currentUrl = url;
        this.recordHistory = recordHistory;
        this.loadError = false;
        this.pageTitle = null;
        if (tabEngine != null) {
            // Settings are applied before the load, so the first request already uses the chosen
            // user agent and image setting.
            applySettings();
            tabEngine.webCreator.webView.loadUrl(url);
            updateBarState();
        }
    }

    /**
     * Same as loadUrl; both names lead to the same load.
     */
    public final void openUrl(String url, boolean recordHistory) {
        loadUrl(url, recordHistory);
    }

    public final String getUrl() {
        return url;
    }

    /**
     * The page the web view shows now (after redirects), else the url asked for.
     */
    public final String getCurrentUrl() {
        // The web view's URL is null until it has a page, so the stored url is the fallback.
        if (tabEngine != null && tabEngine.webCreator.webView.getUrl() != null) {
            return tabEngine.webCreator.webView.getUrl();
        }
        return url;
    }

    public final boolean isHome() {
        // about:blank counts as home because goHome loads it into the web view.
        return TextUtils.isEmpty(url) || url.equals("about:blank");
    }

    public final void goBack() {
        // The engine's goBack returns true when it went back in the page history.
        if (tabEngine != null && tabEngine.goBack()) {
            updateNavigation();
            return;
        }
        // With no page history left a page falls back to the home page; on the home page back does
        // nothing.
        if (!isHome()) {
            goHome();
        }
    }

    /**
     * Shows the home page; the stored tab forgets its page.
     */
    public final void goHome() {
        // Clearing url first makes isHome true, so updateBarState below shows the home layout.
        url = "";
        currentUrl = "";
        pageTitle = null;
        title = getString(R.string.new_tab);
        if (tabEngine != null) {
            // about:blank unloads the old page while the web container is hidden.
            tabEngine.webCreator.webView.loadUrl("about:blank");
        }
        // Only positive ids are looked up; 0, the value when the argument was missing, skips the
        // database.
        if (tabId > 0) {
            Tab tab = LitePal.find(Tab.class, tabId);
            if (tab != null) {
                tab.setUrl("");
                tab.setTitle(title);
                tab.save();
            }
        }
        updateBarState();
    }

    /**
     * Shows the page or the home page as the url says, with the page's title in the address bar.
     */
    public final void updateBarState() {
        // Before onViewCreated there are no views to update.
        if (titleView == null) {
            return;
        }
        // A title from the page replaces the tab's title for as long as the page shows.
        if (!TextUtils.isEmpty(pageTitle)) {
            title = pageTitle;
            // The page's history row was saved before its title came in; it takes the title now.
            if (lastHistory != null && url.equals(lastHistory.getUrl()) && !title.equals(lastHistory.getTitle())) {
                lastHistory.setTitle(title);
                lastHistory.save();
            }
        }
        boolean home = isHome();
        homeLayout.setVisibility(home ? View.VISIBLE : View.GONE);
        webContainer.setVisibility(home ? View.GONE : View.VISIBLE);
        // The address text is empty on the home page, else the page title, or the url while no
        // title has arrived.
        titleView.setText(home ? "" : (TextUtils.isEmpty(pageTitle) ? url : pageTitle));
        updateNavigation();
    }

    /**
     * Back and forward are dimmed when there is nowhere to go.
     */
    public final void updateNavigation() {
        if (backButton == null || tabEngine == null) {
            return;
        }
        WebView webView = tabEngine.webCreator.webView;
        // On a page back stays fully visible even with no history, because goBack then goes home;
        // only the home page with no history dims it to 0.4.
        backButton.setAlpha(!isHome() || webView.canGoBack() ? 1f : 0.4f);
        forwardButton.setAlpha(webView.canGoForward() ? 1f : 0.4f);
    }

    public final void applyNightMode() {
        // Dark bars and home page with white text; the page script runs only when a page is shown.
        int bar = context.getResources().getColor(R.color.bottom_bar_bg_night);
        topBar.setBackgroundColor(bar);
        bottomBar.setBackgroundColor(bar);
        homeLayout.setBackgroundResource(R.color.sub_page_main_bg_night);
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        homeSearchText.setTextColor(context.getResources().getColor(R.color.white));
        if (tabEngine != null && !isHome()) {
            tabEngine.webCreator.webView.loadUrl(nightModeScript);
        }
    }

    public final void applyDayMode() {
        int bar = context.getResources().getColor(R.color.bottom_bar_bg);
        topBar.setBackgroundColor(bar);
        bottomBar.setBackgroundColor(bar);
        homeLayout.setBackgroundResource(R.color.white);
        // Fixed ARGB colours: dark grey for the address text, lighter grey for the home search
        // hint.
        titleView.setTextColor(0xFF333333);
        homeSearchText.setTextColor(0xFF757575);
        if (tabEngine != null && !isHome()) {
            tabEngine.webCreator.webView.loadUrl(dayModeScript);
        }
    }

    /**
     * Puts the stored settings on the web view: no pictures, text size and user agent.
     */
    public final void applySettings() {
        if (tabEngine == null) {
            return;
        }
        WebSettings settings = tabEngine.webCreator.webView.getSettings();
        // The no-picture preference stops images from loading over the network.
        settings.setBlockNetworkImage(preferences.getBoolean(getString(R.string.pref_key_no_picture), false));
        // Text zoom is stored as a percent string, "100" by default; a value that is not a number
        // makes parseInt throw NumberFormatException.
        settings.setTextZoom(Integer.parseInt(preferences.getString(getString(R.string.pref_key_text_zoom_size), "100")));
        String userAgent;
        // Lower-casing lets "iPhone" or "PC" match; "Android", the default, and any other value
        // reach the default case.
        switch (preferences.getString(getString(R.string.pref_key_user_agent), "Android").toLowerCase()) {
            case "iphone":
                userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.0 Mobile/15E148 Safari/604.1";
                break;
            case "ipad":
                userAgent = "Mozilla/5.0 (iPad; CPU OS 16_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.0 Mobile/15E148 Safari/604.1";
                break;
            case "pc":
                userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
                break;
            default:
                // null restores the web view's own (Android) user agent.
                userAgent = null;
        }
        settings.setUserAgentString(userAgent);
    }

    public final String getSearchUrl() {
        // With no stored engine the name "google" is used.
        return UrlUtils.getSearchUrl(preferences.getString(getString(R.string.pref_key_search_engine), "google"));
    }

    /**
     * Both engine icons show the stored engine; its lower-cased name is the drawable's name.
     */
    public final void setEngineIcon() {
        String engine = preferences.getString(getString(R.string.pref_key_search_engine), "google");
        // The stored name is lower-cased to find the drawable, e.g. "DuckDuckGo" becomes
        // "duckduckgo"; getIdentifier returns 0 when no drawable has that name.
        int icon = context.getResources().getIdentifier(engine.toLowerCase(), "drawable", context.getPackageName());
        searchIcon.setImageResource(icon);
        homeSearchIcon.setImageResource(icon);
    }

    public final void openScan() {
        // Started from the fragment, so its own onActivityResult receives the result under
        // REQUEST_SCAN.
        startActivityForResult(new Intent(context, ScanActivity.class), REQUEST_SCAN);
    }

    /**
     * Downloads url into the public Downloads folder and lists it on the download screen; an empty
     * name is taken from the URL.
     */
    public final void startDownload(long fileSize, String fileName, String url, String mimeType) {
        if (TextUtils.isEmpty(fileName)) {
            // An empty name is guessed from the URL alone, e.g. "a.pdf" for ".../files/a.pdf".
            fileName = guessFileName(url);
        }
        // The downloader's task id links the task to its database row below.
        int taskId = DownloaderHolder.instance.create(url).setPath(downloadPath(fileName)).setListener(new MenuHolder()).start();
        // The same URL and name give the same task, which keeps its one row.
        DownloadFile file = LitePal.where("taskid=?", String.valueOf(taskId)).findFirst(DownloadFile.class);
        if (file == null) {
            file = new DownloadFile();
        }
        file.setTaskId(taskId);
        file.setUrl(url);
        file.setFileName(fileName);
        file.setFileSize(fileSize);
        // Status 0 is set for each start, new or repeated.
        file.setStatus(0);
        file.setDownloadDate(new Date());
        file.save();
        // The event lets the download screen add or refresh the row.
        EventBus.getDefault().post(new DownloadEvent(file));
    }

    /**
     * Where a download of this name is saved, the same place the download screen deletes from.
     */
    public static String downloadPath(String fileName) {
        // The name is joined under the public Downloads folder of external storage, e.g.
        // ".../Download/a.pdf".
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName;
    }

    /**
     * A shortcut opens its site; the last cell, the add tile, opens the add dialog. A tap while the
     * delete buttons show only hides them.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A grid that is not clickable means the delete buttons are showing; the tap makes it
        // clickable again and redraws the cells.
        if (!parent.isClickable()) {
            parent.setClickable(true);
            shortcutAdapter.notifyDataSetChanged();
            return;
        }
        // The last position is the add tile, so the shortcut list holds one entry for it after the
        // real shortcuts.
        if (position == shortcuts.size() - 1) {
            new AddShortcutDialog().show(getParentFragmentManager(), "add_shortcut");
            return;
        }
        // Shortcuts open without recording history.
        loadUrl(((Shortcut) shortcuts.get(position)).getUrl(), false);
    }

    /**
     * Keeps the last touch on the page, where a long press places its popup.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // obtain makes a copy because the system reuses the event object after dispatch.
            lastTouchEvent = MotionEvent.obtain(event);
        }
        return false;
    }

    /**
     * The search engine popup at (x, y) from the top-left corner; a chosen engine is stored and shown.
     */
    public static void showPopup(BrowserFragment fragment, int x, int y) {
        // A second tap while the popup shows does not open another.
        if (fragment.enginePopup != null && fragment.enginePopup.isShowing()) {
            return;
        }
        Context context = fragment.context;
        View popupView = LayoutInflater.from(context).inflate(R.layout.search_engines_popup_window, null, false);
        // 150 dp wide; -2 is WRAP_CONTENT for the height.
        fragment.enginePopup = new PopupWindow(popupView, DisplayUtils.dpToPx(context, 150f), -2);
        // A background with outside-touchable and focusable lets a touch outside close the popup.
        fragment.enginePopup.setBackgroundDrawable(new BitmapDrawable());
        fragment.enginePopup.setOutsideTouchable(true);
        fragment.enginePopup.setFocusable(true);
        // x and y are measured from the top-left of the window holding the fragment's view.
        fragment.enginePopup.showAtLocation(fragment.getView(), Gravity.TOP | Gravity.START, x, y);
        ArrayList engines = new ArrayList();
        engines.add(new SearchEngineItem("Google", R.drawable.google));
        engines.add(new SearchEngineItem("Bing", R.drawable.bing));
        engines.add(new SearchEngineItem("Yahoo", R.drawable.yahoo));
        engines.add(new SearchEngineItem("DuckDuckGo", R.drawable.duckduckgo));
        engines.add(new SearchEngineItem("Baidu", R.drawable.baidu));
        engines.add(new SearchEngineItem("Yandex", R.drawable.yandex));
        ListView listView = popupView.findViewById(R.id.search_engine_list);
        listView.setAdapter(new MenuListAdapter(context, engines, 1));
        listView.setOnItemClickListener(new ListItemClickListener(2, fragment, engines));
    }

    /**
     * The name the server would most likely give the file, e.g. "a.pdf" for "https://host/files/a.pdf?x=1".
     */
    public static String guessFileName(String url) {
        // With no Content-Disposition or MIME type the name comes from the URL alone.
        return URLUtil.guessFileName(url, null, null);
    }

    /**
     * The last path segment of the URL, or a guessed name when the path has none.
     */
    public static String getFileNameFromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? guessFileName(url) : name;
    }
}

/*
 * Chrome client whose behaviour depends on type. With type 1 the held object is a BrowserFragment,
 * and progress, icon and title events update it; other types pass events to the parent client, and
 * every type except 0 also logs a null icon. For type 1, each progress change loads the night-mode
 * script when that preference is on. Each title is saved to the fragment, to its stored Tab row
 * and, once per recordHistory flag, to one InputHistory entry keyed by the page's origin or, for
 * the listed search engine hosts, its full URL.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.ui.BrowserFragment;

import browser.fast.light.models.InputHistory;
import browser.fast.light.models.Tab;

import explore.web.browser.R;

import java.io.IOException;
import java.net.URL;
import java.util.Date;

import org.litepal.LitePal;

import webclient.BrowserChromeClient;

public final class MainDispatcher extends BrowserChromeClient {
    /**
     * Cast to BrowserFragment only in the type 1 branches; other types never read it.
     */
    public final Object fragment;
    public final int type;

    public MainDispatcher(int type, Object fragment) {
        super();
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        switch (type) {
            case 1:
                    super.onProgressChanged(view, newProgress);
                    BrowserFragment browser = (BrowserFragment) fragment;
                    // While night_mode is on, the script is loaded again on every progress step,
                    // not once per page.
                    if(browser.preferences.getBoolean("night_mode", false))
                    {
                        browser.tabEngine.webCreator.webView.loadUrl(browser.nightModeScript);
                    }
                    return;

            default:
                super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        // Type 0 only forwards the icon; type 1 and every other type also log when it is null.
        switch (type) {
            case 0:
                super.onReceivedIcon(view, icon);
                break;
            case 1:
                    if(icon == null){
                        Log.i("icon","is null");
                    }
                    super.onReceivedIcon(view, icon);
                    break;

            default:
                if(icon == null){
                    Log.i("icon","is null");
                }
                super.onReceivedIcon(view, icon);

        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        switch (type) {
            case 1:{
                super.onReceivedTitle(view, title);

                BrowserFragment browser = (BrowserFragment) fragment;
                if(browser.titleView!=null)
                    browser.titleView.setText(title);

                browser.pageTitle = title;
                // A tabId above 0 points at a saved Tab row. If that row is found, it gets the new
                // title and the view's current URL.
                if (browser.tabId > 0) {
                    Tab tab = LitePal.find(Tab.class, browser.tabId);
                    if (tab != null) {
                        tab.setTitle(title);
                        tab.setUrl(view.getUrl());
                        tab.save();
                    }
                }
                // History is skipped for an empty title, for the new-tab title and in incognito
                // mode.
                if (!TextUtils.isEmpty(title) && !title.equals(browser.getString(R.string.new_tab)) && !browser.preferences.getBoolean(browser.getString(R.string.pref_key_incognito_mode), false)) {
                    try {
                        // new URL throws MalformedURLException, which is an IOException, for an
                        // unparsable currentUrl; the catch below then skips only the history step.
                        URL url = new URL(browser.currentUrl);
                        String host = url.getHost();
                        // search engine result pages keep their full url, other sites are stored by origin
                        if (host.indexOf("google.com") == -1 && host.indexOf("bing.com") == -1 && host.indexOf("baidu.com") == -1 && host.indexOf("yahoo.com") == -1 && host.indexOf("yandex.ru") == -1 && host.indexOf("duckduckgo") == -1) {
                            host = url.getProtocol() + "://" + url.getHost();
                            if (url.getPort() != -1) {
                                host = host + ":" + url.getPort();
                            }
                        } else {
                            host = browser.currentUrl;
                        }
                        // recordHistory is cleared after one write, so later titles do not touch
                        // history until it is set again.
                        if (browser.recordHistory) {
                                browser.dateUtil.getClass();
                            // An existing entry with this key gets the new title and the current
                            // time; otherwise a new entry is created.
                            InputHistory history = LitePal.where("url=?", host).findFirst(InputHistory.class);
                            if (history == null) {
                                InputHistory history2 = new InputHistory();
                                history2.setTitle(title);
                                history2.setUrl(host);
                                browser.dateUtil.getClass();
                                history2.setCreatedAt(new Date());
                                history2.save();
                            } else {
                                history.setTitle(title);
                                browser.dateUtil.getClass();
                                history.setCreatedAt(new Date());
                                history.save();
                            }
                            browser.recordHistory = false;
                        }
                    } catch (IOException e) {
                    }

                }
                return;
            }
            default:
                super.onReceivedTitle(view, title);
        }
    }
}

/*
 * WebViewClient for one browser tab. It keeps the tab's URL current, records finished pages in
 * History and injects the night-mode script when that preference is on. When the ad-block
 * preference is on, it answers blocked requests with an empty body. Non-http(s) links are sent out
 * as browsable intents. Error callbacks set tab.loadError, and onPageFinished reads it to keep
 * failed pages out of history, then resets it. A cache of block decisions, keyed by URL, is shared
 * by both shouldInterceptRequest overloads.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import browser.fast.light.models.History;
import browser.fast.light.models.Tab;

import explore.web.browser.R;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

import tasks.UrlRegistry;

import web.EngineWebViewClient;

public final class TabWebViewClient extends EngineWebViewClient {
    // The WebView asks from several threads at once.
    public final ConcurrentHashMap adBlockCache = new ConcurrentHashMap();

    public final BrowserFragment tab;
    public TabWebViewClient(BrowserFragment tab) {
        super();
        this.tab = tab;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (tab.preferences.getBoolean(tab.getString(R.string.pref_key_night_mode), false)) {
            tab.tabEngine.webCreator.webView.loadUrl(tab.nightModeScript);
        }
        super.onPageFinished(view, url);
        Log.d("br2", "on page finished");
        tab.url = url;

        // Empty URLs, about:blank, failed loads and incognito browsing are not recorded.
        if (url.equals("") || tab.url.equals("about:blank") || tab.loadError || tab.preferences.getBoolean(tab.getString(R.string.pref_key_incognito_mode), false)) {
            // Not recorded in history.
        } else {
            // Finishing the same URL again, as on a reload, refreshes the last entry's title and
            // time instead of adding a duplicate row.
            if (tab.lastHistory != null && tab.lastHistory.getUrl().equals(tab.url)) {
                tab.lastHistory.setTitle(tab.title);
                tab.lastHistory.setCreatedAt(new Date());
                tab.lastHistory.save();
            } else {
                tab.lastHistory = new History();
                tab.lastHistory.setTitle(tab.title);
                tab.lastHistory.setUrl(tab.url);
                tab.lastHistory.setCreatedAt(new Date());
                tab.lastHistory.save();
            }
        }

        // Cleared after every page so one failure does not hide later pages from history.
        tab.loadError = false;

        tab.updateBarState();  //update bar state

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The script is injected at start as well as at finish.
        if (tab.preferences.getBoolean(tab.getString(R.string.pref_key_night_mode), false)) {
            tab.tabEngine.webCreator.webView.loadUrl(tab.nightModeScript);
        }
        tab.updateBarState();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only the page itself failing keeps it out of history, not one of its images or scripts.
        if (request.isForMainFrame()) {
            tab.loadError = true;
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Ad blocking is on unless the preference has been turned off.
        if (tab.preferences.getBoolean(tab.getString(R.string.pref_key_ad_block), true)) {
            boolean toBlock;
            if (!adBlockCache.containsKey(url)) {
                toBlock = UrlRegistry.shouldBlock(url);
                adBlockCache.put(url, toBlock);
            } else {
                toBlock = (boolean) adBlockCache.get(url);
            }
            // Blocked requests get an empty text/plain response. Other requests fall through to
            // the base client.
            if (toBlock) {
                // Blocked requests get an empty body.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            } else {
                return super.shouldInterceptRequest(view, url);

            }
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        tab.url = url;
        return false;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response;
        // Same cache and blocking rule as the string-URL overload, keyed by the request URL.
        if (tab.preferences.getBoolean(tab.getString(R.string.pref_key_ad_block), true)) {
            boolean toBlock;

            String url = request.getUrl().toString();

            if (!adBlockCache.containsKey(url)) {
                toBlock = UrlRegistry.shouldBlock(url);
                adBlockCache.put(url, toBlock);
            } else {
                toBlock = (boolean) adBlockCache.get(url);
            }
            if (toBlock) {
                response = new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            } else {
                response = super.shouldInterceptRequest(view, request);
            }
            return response;
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        String url = request.getUrl().toString();
        // Any scheme other than http and https is treated as an intent URI to be handled outside
        // the browser.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Intent intent;
            try {
                intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                // An unparseable URI is handed back to the WebView by returning false.
                return false;
            }
            // Links may only open browsable activities, never a chosen component.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            try {
                tab.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no activity for the intent, the link is swallowed so the WebView does not
                // try to load it.
                return true;
            }
            return true;
        } else {
            tab.url = url;
            long tabId = tab.tabId;
            // A positive tabId means the tab has a saved Tab row, whose URL is kept current here.
            // From here on, tab is that row, not the fragment.
            if (tabId > 0) {
                Tab tab = LitePal.find(Tab.class, tabId);
                if (tab != null) {
                    tab.setUrl(url);
                    tab.save();
                }
            }
            // http(s) links go to the base client after the URL is recorded.
            return super.shouldOverrideUrlLoading(view, request);
        }

    }




}

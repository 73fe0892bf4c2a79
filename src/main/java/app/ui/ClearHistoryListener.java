/*
 * Runs the clear-data action. Each checked box among cache, cookies and history triggers its own
 * clearing step. A toast then reports success if at least one box was checked, or asks the user to
 * check one.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import browser.fast.light.models.History;
import browser.fast.light.models.InputHistory;

import explore.web.browser.R;

import files.FileUtils;

import java.io.File;

import org.litepal.LitePal;

import web.CookieRemovalCallback;
import web.WebCleaner;

public final class ClearHistoryListener implements View.OnClickListener {
    public final ClearDataFragment fragment;

    public ClearHistoryListener(ClearDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Set by any checked step, whether or not that step's work succeeded.
        boolean didClear = false;
        if (fragment.clearCacheCheck.isChecked()) {
            Context ctx = fragment.context;
            // Delete the web cache directory and the extra cache path, if any
            synchronized (WebCleaner.class) {
                try {
                    FileUtils.deleteFile(new File(WebCleaner.getCacheDirPath(ctx)));
                    String path = FileUtils.getExternalCachePath(ctx);
                    // The external cache path may be empty or null, and then only the web cache
                    // directory is removed.
                    if (!TextUtils.isEmpty(path)) {
                        FileUtils.deleteFile(new File(path));
                    }
                } catch (Throwable e) {
                }
            }
            didClear = true;
        }
        if (fragment.clearCookiesCheck.isChecked()) {
            CookieRemovalCallback callback = new CookieRemovalCallback();
            int sdk = Build.VERSION.SDK_INT;
            // Before Lollipop the synchronous removeAllCookie is used and the change is synced;
            // from Lollipop on, cookies are removed asynchronously with a callback and then
            // flushed to storage on a background thread pool.
            if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookie();
                if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> CookieManager.getInstance().flush());
                }
                CookieManager.getInstance().hasCookies();
            } else {
                CookieManager.getInstance().removeAllCookies(callback);
                if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> CookieManager.getInstance().flush());
                }
            }
            didClear = true;
        }
        if (fragment.clearHistoryCheck.isChecked()) {
            // Empties both tables, the visited pages and the typed-input history.
            LitePal.deleteAll(History.class);
            LitePal.deleteAll(InputHistory.class);
            didClear = true;
        }

        if (!didClear) {
            Toast.makeText(fragment.context, fragment.getString(R.string.you_need_check_one_item), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.context, fragment.getString(R.string.clear_history_success), Toast.LENGTH_SHORT).show();
        }
    }
}

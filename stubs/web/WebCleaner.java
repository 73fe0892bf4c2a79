// Stand-in for AgentWeb's AgentWebConfig: where the WebView keeps its cache.
package web;

import android.content.Context;

import java.io.File;

public final class WebCleaner {
    public static final String TAG = "WebCleaner";

    public static String getCacheDirPath(Context context) {
        return new File(context.getCacheDir(), "WebView").getAbsolutePath();
    }
}

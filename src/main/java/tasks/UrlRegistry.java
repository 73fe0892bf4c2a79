package tasks;

import android.net.Uri;

import java.util.HashSet;

/**
 * The ad-block host list, filled at start by DataLoadTask.
 */
public final class UrlRegistry {
    public static final HashSet urls = new HashSet();

    /**
     * True when the URL's host or one of its parent domains is listed, e.g. "ad.doubleclick.net" for
     * "doubleclick.net".
     */
    public static boolean shouldBlock(String url) {
        String host = Uri.parse(url).getHost();
        // A string with no scheme, such as "example.com/x", has no host and is never blocked.
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        while (true) {
            if (urls.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            // For "a.b.example.com" the checks are a.b.example.com, b.example.com, example.com,
            // then com.
            host = host.substring(dot + 1);
        }
    }
}

package app.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;

public final class UrlUtils {
    /**
     * True for text that names a page, with or without a scheme, e.g. "example.com/a" or "https://example.com";
     * text with spaces is a search query.
     */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Outer spaces are dropped first, so only inner spaces mark a search query.
        String url = text.trim();
        if (url.contains(" ")) {
            return false;
        }
        if (url.startsWith("about:") || url.startsWith("file://")) {
            return true;
        }
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Adds http:// to text without a scheme.
     */
    public static String toUrl(String text) {
        String url = text.trim();
        if (url.contains("://") || url.startsWith("about:")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * The query prefix of a search engine, by name in any case; an unknown name gives Google's.
     */
    public static String getSearchUrl(String engine) {
        // Locale.ENGLISH keeps the lowercasing the same under every device locale; a null name
        // gives the default.
        switch (engine == null ? "" : engine.toLowerCase(Locale.ENGLISH)) {
            case "bing":
                return "https://www.bing.com/search?q=";
            case "yahoo":
                return "https://search.yahoo.com/search?p=";
            case "duckduckgo":
                return "https://duckduckgo.com/?q=";
            case "baidu":
                return "https://www.baidu.com/s?wd=";
            case "yandex":
                return "https://yandex.ru/search/?text=";
            default:
                return "https://www.google.com/search?q=";
        }
    }
}

/*
 * Formats with an English locale, so output ignores the device locale.
 */
package tools;

import java.util.Locale;

public final class StringUtils {
    public static String formatString(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}

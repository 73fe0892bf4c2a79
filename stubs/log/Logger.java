// Stands in for FileDownloader's FileDownloadLog: logs through android.util.Log.
package log;

import android.util.Log;

public final class Logger {
    public static void log(int priority, Class<?> cls, Throwable throwable, String message, Object... args) {
        String text = args.length == 0 ? message : String.format(message, args);
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, "FileDownloader." + cls.getSimpleName(), text);
    }

    public static void warn(Class<?> cls, String message) {
        log(Log.WARN, cls, null, message);
    }

    /**
     * Always printed; the library skips debug output unless logging is enabled.
     */
    public static void debug(Class<?> cls, String message) {
        log(Log.DEBUG, cls, null, message);
    }
}

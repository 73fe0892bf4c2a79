package app.util;

import android.content.Context;

import explore.web.browser.R;

import java.text.DecimalFormat;

public final class ThemeUtils {
    /**
     * Night mode is the stored pref_key_night_mode flag of the app's preference file.
     */
    public static boolean isNightMode(Context context) {
        // The file is read on each call; the result is false until the flag is first stored.
        return context.getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.pref_key_night_mode), false);
    }

    /**
     * e.g. 512 gives "512B", 1536 gives "1.5KB", 3145728 gives "3.0MB".
     */
    public static String formatFileSize(long size) {
        // Negative sizes fall here too, e.g. -1 gives "-1B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        // Stops at TB, so larger sizes show as many TB, e.g. 1024 TB gives "1024.0TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.0").format(value) + units[unit];
    }
}

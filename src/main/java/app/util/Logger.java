package app.util;

import android.util.Log;

/**
 * Log output of the library part.
 */
public class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}

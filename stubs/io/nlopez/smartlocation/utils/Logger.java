/*
 * Stand-in for smart-location's logger (not served here): writes to the Android log under a tag,
 * "geocoding" when none is given.
 */
package io.nlopez.smartlocation.utils;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag == null ? "geocoding" : tag;
    }

    public void d(String message) {
        Log.d(tag, message);
    }
}

/*
 * Static helpers that return device details as strings.
 */
package app.news.core.device;

import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device details sent with the login.
 */
public class DeviceUtils {
    /**
     * Maker and model, e.g. "Google Pixel 6".
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The device's local date and time, e.g. "2024-05-01 18:30:00".
     */
    public static String getTimeOfDevice(Context context) {
        // Locale.US keeps the digits ASCII whatever the user's locale; the time is formatted in
        // the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}

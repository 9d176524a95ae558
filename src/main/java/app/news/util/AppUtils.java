/*
 * One eager singleton plus a static application context set by initialize; only getAppVersion
 * reads that context, and the other helpers take a Context or need none. getParams builds the base
 * map that each screen extends per request. It takes the user id and token from CategoryManager,
 * the device id from Settings.Secure and the language from CategoryManager.sharedPreferences.
 */
package app.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.format.DateUtils;

import app.news.config.AppConfigHelper;
import app.news.data.CategoryManager;
import app.news.network.ResponseListener;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Helpers shared by the screens: app version, device id, network check, common request params.
 */
public class AppUtils {
    private static final AppUtils INSTANCE = new AppUtils();
    private static Context appContext;

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    public static void initialize(Context context) {
        // getApplicationContext keeps the static field from holding an Activity alive.
        appContext = context.getApplicationContext();
    }

    /**
     * The app's version name, or "" before initialize or when it can't be read.
     */
    public String getAppVersion() {
        try {
            // Reads the package info with flags 0 on every call; only versionName is used.
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        // Read on every call, not cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline, as does a network that is
        // still connecting.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The params every request to the app's server carries: the user, its token, the device, the
     * app version and the chosen language.
     */
    public HashMap<String, String> getParams(Context context) {
        CategoryManager preferences = CategoryManager.getInstance(context);
        // A new map per call, so callers may add keys without affecting one another.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferences.getUserId());
        params.put("token", preferences.getAuthToken());
        params.put("deviceid", getDeviceId(context));
        params.put("appVersion", getAppVersion());
        // Read from the static sharedPreferences after getInstance above; an absent language is
        // sent empty.
        params.put("languageId", CategoryManager.sharedPreferences.getString("languageId", ""));
        return params;
    }

    /**
     * Opens the share chooser with the headline and the configured sharing text, in which the
     * placeholder NEWS_ID stands for the item's id.
     */
    public void shareNews(Context context, String headline, String newsId) {
        String sharingText = AppConfigHelper.getInstance(context).preferences.getString("sharing_text", "");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // replace swaps every NEWS_ID, e.g. "Read NEWS_ID" with id 42 becomes "Read 42"; a null
        // newsId throws NullPointerException.
        intent.putExtra(Intent.EXTRA_TEXT, headline + "\n" + sharingText.replace("NEWS_ID", newsId));
        // No new-task flag is set, so the context must be an Activity.
        context.startActivity(Intent.createChooser(intent, "Share news"));
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was, as in "5 minutes ago". Text that is no such
     * time (a feed item's datetime already turned into this text) comes back as it is.
     */
    public static String getTimeAgo(Context context, String dateTime) {
        try {
            // A new format per call keeps concurrent calls apart. It parses in the device's time
            // zone, and Locale.ENGLISH makes the parse independent of the user's locale.
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateTime).getTime();
            // Minute resolution, so spans are counted in minutes and up; a future time reads as
            // "in 5 minutes" and the like.
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            // Only ParseException falls back to the input; a null dateTime throws.
            return dateTime;
        }
    }

    /**
     * Shows the message in a dialog; its OK button reports onSuccess(tag) to the listener.
     */
    public static void showMessageDialog(String tag, Activity activity, String message, ResponseListener listener) {
        // Back and outside taps don't close it, and tapping OK calls onSuccess(tag); onError is
        // never called here.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> listener.onSuccess(tag))
                .show();
    }

    /**
     * The decoded image of the file, or null when it can't be decoded.
     */
    public Bitmap getBitmapFromFile(File file) {
        // decodeFile returns null for a missing or undecodable file instead of throwing, and
        // decodes the image at full size.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}

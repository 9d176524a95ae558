package app.news.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import app.news.data.CategoryManager;

import java.util.HashMap;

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
        appContext = context.getApplicationContext();
    }

    /**
     * The app's version name, or "" before initialize or when it can't be read.
     */
    public String getAppVersion() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The params every request to the app's server carries: the user, its token, the device, the
     * app version and the chosen language.
     */
    public HashMap<String, String> getParams(Context context) {
        CategoryManager preferences = CategoryManager.getInstance(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferences.getUserId());
        params.put("token", preferences.getAuthToken());
        params.put("deviceid", getDeviceId(context));
        params.put("appVersion", getAppVersion());
        params.put("languageId", CategoryManager.sharedPreferences.getString("languageId", ""));
        return params;
    }
}

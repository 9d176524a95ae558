/*
 * Reads the stored UTM values through CategoryManager's static shared preferences.
 */
package app.news.core.referrer;

import android.content.Context;

import app.news.data.CategoryManager;

/**
 * The campaign the app was installed from: the UTM values stored beside utm_source ("" when none).
 */
public class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    private String get(String key) {
        // Called only for its side effect of setting the static preferences that the next line
        // reads; removing this call can leave them null.
        CategoryManager.getInstance(context);
        return CategoryManager.sharedPreferences.getString(key, "");
    }

    public String getMedium() {
        return get("utm_medium");
    }

    public String getTerm() {
        return get("utm_term");
    }

    public String getCampaign() {
        return get("utm_campaign");
    }
}

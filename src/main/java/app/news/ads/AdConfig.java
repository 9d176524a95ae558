/*
 * Answers whether interstitials may be shown by combining a static global switch with the stored
 * ads-enabled preference.
 */
package app.news.ads;

import android.content.Context;

import app.news.data.CategoryManager;

/**
 * Decides where interstitials may be shown: the switch for all of them and the user's
 * ads-enabled setting.
 */
public class AdConfig {
    public static boolean enabled = true;

    public final Context context;

    public AdConfig(Context context) {
        this.context = context;
    }

    /**
     * The activity name is not consulted; both the static switch and the stored flag, which is
     * false by default, must be true.
     */
    public boolean isEnabled(String activityName) {
        return enabled && CategoryManager.getInstance(context).isAdsEnabled();
    }
}

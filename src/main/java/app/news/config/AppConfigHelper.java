/*
 * A thin wrapper over the private "app_config" preferences file; getInstance builds a new helper
 * on each call, so no state is kept beyond the file itself.
 */
package app.news.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Configuration the server hands out: sharing text, report reasons and title, categories.
 */
public class AppConfigHelper {
    public final SharedPreferences preferences;

    public AppConfigHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static AppConfigHelper getInstance(Context context) {
        return new AppConfigHelper(context);
    }

    public void saveCategories(String categoriesJson) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        preferences.edit().putString("categories", categoriesJson).apply();
    }
}

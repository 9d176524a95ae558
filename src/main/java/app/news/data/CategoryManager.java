/*
 * A facade over the "localvocal" preferences file. getInstance reopens the file into static fields
 * and returns a fresh object each time. The setters write synchronously with commit, and the
 * getters read with defaults. Because the preferences and editor are static, every instance and
 * DeviceInfo share them; only selectedLanguage belongs to one instance.
 */
package app.news.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.news.localvocal.model.LanguageCategory;

/**
 * The app's stored user, login and settings values, in one SharedPreferences file.
 */
public class CategoryManager {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    /**
     * The language picked in the language dialog, carried to the category dialog.
     */
    public LanguageCategory selectedLanguage;

    public static CategoryManager getInstance(Context context) {
        // Reassigned on every call; using the application context avoids holding on to an
        // activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences("localvocal", Context.MODE_PRIVATE);
        // One shared editor serves all writes; each put commits straight away, so no edits wait in
        // it.
        editor = sharedPreferences.edit();
        // A new object is returned on each call, so a selectedLanguage set on one instance is not
        // seen by another.
        return new CategoryManager();
    }

    public void setSelectedLanguage(LanguageCategory selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public void putString(String key, String value) {
        // commit writes to disk on the calling thread and blocks until the write is done.
        editor.putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public void setUserDetail(String key, String value) {
        putString(key, value);
    }

    public void setLocationValue(String key, String value) {
        putString(key, value);
    }

    public void setUserName(String name) {
        putString("userName", name);
    }

    public void setProfileImage(String url) {
        putString("profileImage", url);
    }

    public void setOtpTimedOut(boolean timedOut) {
        putBoolean("otpTimedOut", timedOut);
    }

    public void setLoginRequired(boolean required) {
        putBoolean("loginRequired", required);
    }

    public void setLanguageId(String id) {
        putString("languageId", id);
    }

    public void setLanguageCode(String code) {
        putString("languageCode", code);
    }

    public void setLanguageName(String name) {
        putString("languageName", name);
    }

    public String getUtmSource() {
        // Reads the static preferences, so getInstance must have run at least once before any
        // getter is called.
        return sharedPreferences.getString("utm_source", "");
    }

    public String getUserId() {
        return sharedPreferences.getString("userid", "");
    }

    /**
     * The token the login reply stores (its "otp" value), sent back with authorised requests.
     */
    public String getAuthToken() {
        return sharedPreferences.getString("otp", "");
    }

    public String getMobile() {
        return sharedPreferences.getString("mobileNo", "");
    }

    public String getBalance() {
        // The default is "0" rather than empty, so a user with nothing stored shows a zero
        // balance.
        return sharedPreferences.getString("balance", "0");
    }

    public String getRedeemLimit() {
        return sharedPreferences.getString("redeemLimit", "0");
    }

    public String getCategory() {
        return sharedPreferences.getString("category", "");
    }

    /**
     * The feed index whose entry becomes a Taboola row; "-1" for none.
     */
    public String getTaboolaPosition() {
        return sharedPreferences.getString("taboolaPosition", "-1");
    }

    public boolean isAdsEnabled() {
        // Defaults to false, so ads stay off until a true value is stored.
        return sharedPreferences.getBoolean("adsEnabled", false);
    }

    public boolean isTaboolaEnabled() {
        return sharedPreferences.getBoolean("taboolaEnabled", false);
    }
}

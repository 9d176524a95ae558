/*
 * Stores a token and a user string in the private SharedPreferences file named auth, and reads
 * each back as null when it is unset.
 */
package com.news.localvocal.model;

import android.content.Context;
import android.content.SharedPreferences;

public class AuthPreferences {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER = "user";
    public SharedPreferences preferences;

    public AuthPreferences(Context context) {
        // Every instance opens the same auth file, so separate instances see each other's writes.
        preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
    }


    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public String getUser() {
        return preferences.getString(KEY_USER, null);
    }

    public void setToken(String token) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_TOKEN, token);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }

    public void setUser(String user) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER, user);
        editor.commit();
    }
}

/*
 * Stand-in for Google Sign-In's client (sign-in, not rebuilt here): the activity and the options
 * the sign-in intent is built from.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    /**
     * Public here; the library hands out clients through GoogleSignIn.getClient.
     */
    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        context = activity;
        this.options = options;
    }

    public Context getApplicationContext() {
        return context;
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    /**
     * Which sign-in intent to use (1 fallback, 2 plain, 3 none): this stand-in has only the plain one.
     */
    public int getSignInMode() {
        return 2;
    }
}

/*
 * Stand-in for the Facebook SDK's holder of the application context (sign-in, not rebuilt here):
 * answers with the app's own application context.
 */
package com.facebook;

import android.content.Context;

import app.core.AppContext;

public class FacebookSdk {
    /**
     * Needs no prior sdkInitialize, unlike the SDK's, which throws when the SDK is not
     * initialised.
     */
    public static Context getApplicationContext() {
        return AppContext.get();
    }
}

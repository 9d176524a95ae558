/*
 * Stand-in for MoPub's SDK entry point (the MoPub SDK is not served here). Initialising only
 * records that it was done and tells the listener on the main thread; there is no ad server.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPub {
    private static boolean sdkInitialized;

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        sdkInitialized = true;
        Log.println(configuration.logLevel.priority, "MoPub", "SDK initialised for " + configuration.adUnitId);
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}

/*
 * Stand-in for the Truecaller SDK (sign-in, not rebuilt here). It is usable only when the
 * Truecaller app is installed; the profile is asked of that app with request code 100, and the
 * result Intent it hands back carries the profile (extra "profile").
 */
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TruecallerSDK {
    public static final String TRUECALLER_PACKAGE = "com.truecaller";
    public static final int REQUEST_CODE = 100;
    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TruecallerSDK.init was not called");
        }
        return instance;
    }

    public boolean isUsable() {
        try {
            scope.context.getPackageManager().getPackageInfo(TRUECALLER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getUserProfile(Activity activity) {
        Intent intent = new Intent("com.truecaller.android.sdk.PROFILE").setPackage(TRUECALLER_PACKAGE).putExtras(scope.options);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Hands the shared profile to the callback, or a TrueError when none came back.
     */
    public void onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        TrueProfile profile = data == null ? null : (TrueProfile) data.getSerializableExtra("profile");
        if (resultCode == Activity.RESULT_OK && profile != null) {
            scope.callback.onSuccessProfileShared(profile);
        } else {
            scope.callback.onFailureProfileShared(new TrueError(resultCode));
        }
    }
}

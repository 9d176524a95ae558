/*
 * Stand-in for MoPub's full-screen ad (the MoPub SDK is not served here). With no ad server every
 * load answers "no fill" to the listener on the main thread, so no ad is ever ready to show.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    public final Activity activity;
    public final String adUnitId;
    private InterstitialAdListener listener;

    /**
     * Only the failure callback here; MoPub's listener also has loaded, shown, clicked and
     * dismissed.
     */
    public interface InterstitialAdListener {
        void onInterstitialFailed(MoPubInterstitial interstitial, String errorCode);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialFailed(this, "NO_FILL"));
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void show() {
    }
}

/*
 * Per-screen interstitial state shared with SdkInitListener. That listener sets sdkInitialized,
 * creates the interstitial and registers this object as its listener. The constructor records
 * whether MoPub was already initialized and builds an AdConfig for the ads-allowed decision. The
 * public flags adsAllowed, initRequested and pendingLoad all start false.
 */
package app.news.ads;

import android.content.Context;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * The state of the interstitial shown on a screen: whether ads are allowed there, whether the
 * MoPub SDK is ready, the ad itself and whether a fresh one must be loaded after showing.
 */
public class InterstitialManager implements MoPubInterstitial.InterstitialAdListener {
    public final Context context;
    public final String activityName;
    public final AdConfig adStrategy;
    public boolean adsAllowed;
    public boolean sdkInitialized;
    public boolean initRequested;
    public boolean pendingLoad;
    public MoPubInterstitial interstitial;

    public InterstitialManager(Context context, String activityName) {
        this.context = context;
        this.activityName = activityName;
        this.adStrategy = new AdConfig(context);
        // Read once here; later readiness arrives through SdkInitListener setting this field.
        this.sdkInitialized = MoPub.isSdkInitialized();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, String errorCode) {
        // A failed load is only logged with the screen name and error code; nothing here retries
        // it.
        Log.d("InterstitialManager", activityName + ": no interstitial, " + errorCode);
    }
}

/*
 * A MoPub initialization callback that marks the manager ready and starts loading its
 * interstitial.
 */
package app.news.ads;

import android.app.Activity;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Loads the manager's interstitial once the MoPub SDK it asked for is ready.
 */
public class SdkInitListener implements SdkInitializationListener {
    public final InterstitialManager manager;

    public SdkInitListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitializationFinished() {
        manager.sdkInitialized = true;
        // The cast requires the manager's context to be an Activity; any other context throws
        // ClassCastException here.
        manager.interstitial = new MoPubInterstitial((Activity) manager.context, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        // The manager is registered before load so that its failure callback receives the outcome
        // of this load.
        manager.interstitial.setInterstitialAdListener(manager);
        manager.interstitial.load();
    }
}

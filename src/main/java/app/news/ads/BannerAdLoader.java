/*
 * Wraps a MoPub banner view and its ad unit id; load sets the unit on the view and then requests
 * an ad.
 */
package app.news.ads;

import android.app.Activity;

import com.mopub.mobileads.MoPubView;

/**
 * Fills a MoPub banner view with the given ad unit.
 */
public class BannerAdLoader {
    public final MoPubView adView;
    public final String adUnitId;

    public BannerAdLoader(Activity activity, MoPubView adView, String adUnitId) {
        this.adView = adView;
        this.adUnitId = adUnitId;
    }

    public void load() {
        // The unit id must be set before loadAd so that the request goes to this unit.
        adView.setAdUnitId(adUnitId);
        adView.loadAd();
    }
}

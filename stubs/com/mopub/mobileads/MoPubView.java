/*
 * Stand-in for MoPub's banner view (the MoPub SDK is not served here). With no ad server every
 * request answers "no fill", so the view stays empty.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public String adUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Sends no request and notifies no listener, unlike MoPub's view, which fetches a banner from
     * its server.
     */
    public void loadAd() {
        removeAllViews();
        Log.d("MoPub", "No fill for " + adUnitId);
    }

    public void destroy() {
        removeAllViews();
    }
}

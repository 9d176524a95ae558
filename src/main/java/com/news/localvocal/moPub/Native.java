package com.news.localvocal.moPub;

import android.content.Context;
import android.util.AttributeSet;

import com.mopub.mobileads.MoPubView;

/**
 * The ad view of the feed's native ad row (mobfox_ads_card), served through MoPub.
 */
public class Native extends MoPubView {

    public Native(Context context) {
        this(context, null);
    }

    public Native(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdUnitId("YOUR_MOPUB_NATIVE_AD_UNIT_ID");
    }
}

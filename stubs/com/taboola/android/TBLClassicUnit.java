/*
 * Stand-in for Taboola's widget view (the Taboola SDK is not served here). It takes a placement
 * and shows no content.
 */
package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TBLClassicUnit extends FrameLayout {
    public String placement;

    public TBLClassicUnit(Context context) {
        super(context);
    }

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * Asks for recommendations; with no Taboola service there are none, and the unit stays empty.
     */
    public void fetchContent() {
        removeAllViews();
    }
}

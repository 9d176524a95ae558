/*
 * Sets a Taboola classic unit's placement name and then fetches its content.
 */
package app.news.ads;

import android.content.Context;

import com.taboola.android.TBLClassicUnit;

/**
 * Fills a Taboola widget; the position names the placement it is shown at.
 */
public class TaboolaLoader {
    public final Context context;

    public TaboolaLoader(Context context) {
        this.context = context;
    }

    public void load(TBLClassicUnit unit, String position) {
        // The placement is derived from the position; for example, position "3" gives "Widget 3".
        unit.setPlacement("Widget " + position);
        unit.fetchContent();
    }
}

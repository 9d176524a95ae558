/*
 * Stand-in for the location library's logger (not served here): writes to the Android log under a
 * tag, "geocoding" when none is given.
 */
package i.b.a.g;

import android.util.Log;

public class e_2 {
    public final String tag;

    public e_2(String tag) {
        this.tag = tag == null ? "geocoding" : tag;
    }

    public void a(String message) {
        Log.d(tag, message);
    }
}

/*
 * Stand-in for the location library's update listener (not served here): receives each fix.
 */
package i.b.a;

import android.location.Location;

public interface b {
    void d(Location location);
}

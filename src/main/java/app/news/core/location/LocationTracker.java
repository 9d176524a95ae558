/*
 * Picks the most recent last-known fix across enabled providers in the constructor and copies its
 * coordinates into public fields.
 */
package app.news.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position: the newest fix any enabled provider holds. canGetLocation is
 * false when there is none (or the location permission is missing).
 */
public class LocationTracker {
    public Location location;
    public double latitude;
    public double longitude;
    public boolean canGetLocation;

    public LocationTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers, so a disabled provider is never
            // asked for a fix.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // The newer fix wins by its time; for example, a fix with time 2000 replaces one
                // with time 1000.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // A missing permission stops the loop, but any fix found before it is kept.
            e.printStackTrace();
        }
        // Without a fix, latitude and longitude stay 0.0, so read canGetLocation before using
        // them.
        if (location != null) {
            canGetLocation = true;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
}

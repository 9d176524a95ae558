/*
 * Stand-in for the location library's LocationManager provider (not served here): asks Android's
 * LocationManager for fixes from the best enabled provider.
 */
package i.b.a.f;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import i.b.a.b;
import i.b.a.d;

public class a {
    public final d owner;

    public a(d owner) {
        this.owner = owner;
    }

    /**
     * Hands each fix to the listener; with oneFix the updates stop after the first. With no
     * enabled provider nothing arrives.
     */
    public void c(final b listener, i.b.a.f.d.a params, final boolean oneFix) {
        final LocationManager manager = (LocationManager) owner.context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(params.i ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        final String provider = manager.getBestProvider(criteria, true);
        if (provider == null) {
            owner.logger.a("no location provider enabled");
            return;
        }
        manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                owner.logger.a("fix from " + provider);
                if (oneFix) {
                    manager.removeUpdates(this);
                }
                listener.d(location);
            }

            @Override
            public void onStatusChanged(String name, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String name) {
            }

            @Override
            public void onProviderDisabled(String name) {
            }
        }, owner.looper);
    }
}

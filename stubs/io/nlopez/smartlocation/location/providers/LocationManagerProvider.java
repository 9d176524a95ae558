/*
 * Stand-in for smart-location's LocationManager provider (not served here): asks Android's
 * LocationManager for fixes from the best enabled provider.
 */
package io.nlopez.smartlocation.location.providers;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;

public class LocationManagerProvider {
    public final SmartLocation owner;

    public LocationManagerProvider(SmartLocation owner) {
        this.owner = owner;
    }

    /**
     * Hands each fix to the listener; with oneFix the updates stop after the first. With no
     * enabled provider nothing arrives.
     */
    public void start(final OnLocationUpdatedListener listener, LocationParams params, final boolean oneFix) {
        final LocationManager manager = (LocationManager) owner.context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(params.highAccuracy ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        final String provider = manager.getBestProvider(criteria, true);
        if (provider == null) {
            owner.logger.d("no location provider enabled");
            return;
        }
        // Updates are asked for with no minimum time or distance, unlike smart-location's
        // provider, which passes the interval and distance from its LocationParams.
        manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                owner.logger.d("fix from " + provider);
                if (oneFix) {
                    manager.removeUpdates(this);
                }
                listener.onLocationUpdated(location);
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

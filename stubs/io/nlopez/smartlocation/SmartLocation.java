/*
 * Stand-in for smart-location's entry point (not served here): holds the context, logger and
 * looper that its location control and geocoding control work with.
 */
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import io.nlopez.smartlocation.geocoding.providers.AndroidGeocodingProvider;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationManagerProvider;
import io.nlopez.smartlocation.utils.Logger;

public class SmartLocation {
    public final Context context;
    public final Logger logger;
    /**
     * true: a control builds its provider as soon as it is made.
     */
    public final boolean preInitialize;
    /**
     * Fixes and addresses are delivered on this looper; the main one when null is given.
     */
    public final Looper looper;

    public SmartLocation(Context context, Logger logger, boolean preInitialize, Looper looper) {
        this.context = context;
        this.logger = logger;
        this.preInitialize = preInitialize;
        this.looper = looper == null ? Looper.getMainLooper() : looper;
    }

    /**
     * Reverse geocoding through the given provider.
     */
    public static class GeocodingControl {
        public final SmartLocation owner;
        public final AndroidGeocodingProvider provider;

        public GeocodingControl(SmartLocation owner, AndroidGeocodingProvider provider) {
            this.owner = owner;
            this.provider = provider;
        }

        /**
         * Looks up the address of the location; the listener gets the location and the addresses
         * found (none when the lookup fails).
         */
        public void reverse(Location location, OnReverseGeocodingListener listener) {
            owner.logger.d("reverse geocoding " + location.getLatitude() + "," + location.getLongitude());
            provider.reverse(owner.context, location, owner.looper, listener);
        }
    }

    /**
     * Location updates with the given parameters.
     */
    public static class LocationControl {
        public final LocationParams params;
        /**
         * The provider, built at once when the owner pre-initialises, else null.
         */
        public LocationManagerProvider provider;
        /**
         * true: one fix is wanted, not a stream.
         */
        public boolean oneFix;

        public LocationControl(SmartLocation owner, LocationParams params) {
            this.params = params;
            if (owner.preInitialize) {
                provider = new LocationManagerProvider(owner);
            }
        }
    }
}

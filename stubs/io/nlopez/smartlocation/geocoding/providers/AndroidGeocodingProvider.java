/*
 * Stand-in for smart-location's Android geocoding provider (not served here): reverse lookups
 * through Android's Geocoder, off the calling thread.
 */
package io.nlopez.smartlocation.geocoding.providers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import io.nlopez.smartlocation.OnReverseGeocodingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AndroidGeocodingProvider {

    /**
     * Finds the address of the location on a worker thread and answers on the looper; a failed
     * lookup answers with no addresses.
     */
    public void reverse(Context context, final Location location, Looper looper, final OnReverseGeocodingListener listener) {
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        final Handler handler = new Handler(looper);
        new Thread(() -> {
            List<Address> found = null;
            try {
                found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            final List<Address> addresses = found == null ? new ArrayList<>() : found;
            handler.post(() -> listener.onAddressResolved(location, addresses));
        }).start();
    }
}

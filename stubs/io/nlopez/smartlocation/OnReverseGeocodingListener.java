/*
 * Stand-in for smart-location's reverse geocoding listener (not served here): receives the
 * location and the addresses found (none when the lookup fails).
 */
package io.nlopez.smartlocation;

import android.location.Address;
import android.location.Location;

import java.util.List;

public interface OnReverseGeocodingListener {
    void onAddressResolved(Location location, List<Address> addresses);
}

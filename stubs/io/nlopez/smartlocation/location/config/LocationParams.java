/*
 * Stand-in for smart-location's request parameters (not served here).
 */
package io.nlopez.smartlocation.location.config;

public class LocationParams {
    /**
     * true: ask for a fine (GPS-grade) fix; false: a coarse one is enough.
     */
    public boolean highAccuracy;
}

/*
 * Stand-in for smart-location's logger for location updates (not served here): the same Android
 * log writer, tagged "location" when no tag is given.
 */
package io.nlopez.smartlocation.utils;

public class DebugLogger extends Logger {
    public DebugLogger(String tag) {
        super(tag == null ? "location" : tag);
    }
}

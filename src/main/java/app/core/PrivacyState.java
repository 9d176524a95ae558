/*
 * Keeps the current GDPR status in a static field, which starts as UNKNOWN and is replaced by
 * setGdpr through an int lookup.
 */
package app.core;

import app.privacy.GdprStatus;

/**
 * The GDPR status in force.
 */
public class PrivacyState {
    public static GdprStatus gdprStatus = GdprStatus.UNKNOWN;

    /**
     * Applies the status with this value; a value with no status gives UNKNOWN.
     */
    public static void setGdpr(int value) {
        GdprStatus status = GdprStatus.byValue.get(value);
        gdprStatus = status == null ? GdprStatus.UNKNOWN : status;
    }
}

package app.privacy;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's GDPR consent, stored as its value.
 */
public enum GdprStatus {
    UNKNOWN(-1),
    NO_BEHAVIORAL(1);

    public static final Map<Integer, GdprStatus> byValue = new HashMap<>();

    static {
        for (GdprStatus status : values()) {
            byValue.put(status.value, status);
        }
    }

    public final int value;

    GdprStatus(int value) {
        this.value = value;
    }
}

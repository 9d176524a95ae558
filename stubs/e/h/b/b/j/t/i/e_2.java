/*
 * Stand-in for Google Play services' argument checks (sign-in, not rebuilt here), and the
 * exception for a failed call status.
 */
package e.h.b.b.j.t.i;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import e.h.b.e.e.j.b;

public final class e_2 {
    public static <T> T s(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String p(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void i(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static b L(Status status) {
        return new b(status);
    }
}

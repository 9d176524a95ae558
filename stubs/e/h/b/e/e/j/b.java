/*
 * Stand-in for Google Play services' API exception (sign-in, not rebuilt here): a failed call
 * and its status.
 */
package e.h.b.e.e.j;

import com.google.android.gms.common.api.Status;

public class b extends Exception {
    public final Status status;

    public b(Status status) {
        super("status " + status.a);
        this.status = status;
    }
}

/*
 * Stand-in for Google Sign-In's result (sign-in, not rebuilt here): the status and, on success,
 * the account.
 */
package e.h.b.e.c.a.f;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b {
    public final Status a;
    public final GoogleSignInAccount b;

    public b(Status status, GoogleSignInAccount account) {
        a = status;
        b = account;
    }
}

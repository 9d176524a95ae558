/*
 * Stand-in for Google Sign-In's account (sign-in, not rebuilt here). The sign-in result Intent
 * carries it (extra "googleSignInAccount").
 */
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    /**
     * Display name (k), id token (c), email (d) and photo URL (f).
     */
    public final String k, c, d, f;

    public GoogleSignInAccount(String displayName, String email, String idToken, String photoUrl) {
        k = displayName;
        d = email;
        c = idToken;
        f = photoUrl;
    }
}

/*
 * Stand-in for Google Sign-In's account (sign-in, not rebuilt here). The sign-in result Intent
 * carries it (extra "googleSignInAccount"). It takes the place of play-services-base's class,
 * which has no public way to build an account with these values.
 */
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    private final String displayName, email, idToken, photoUrl;

    public GoogleSignInAccount(String displayName, String email, String idToken, String photoUrl) {
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    /**
     * Returns a String here, where the library's account gives a Uri.
     */
    public String getPhotoUrl() {
        return photoUrl;
    }
}

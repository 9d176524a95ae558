/*
 * Stand-in for Google Sign-In's intent helper (sign-in, not rebuilt here): builds the sign-in
 * intent and reads the result Intent handed back (extra "googleSignInAccount").
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

public class SignInHelper {
    public static final Logger LOGGER = new Logger("GoogleSignIn");

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        // Carries only serverClientId and scopes under an implicit action, whereas the library
        // starts its own sign-in activity with the whole options.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", options.getServerClientId())
                .putStringArrayListExtra("scopes", options.getScopes());
    }

    /**
     * Success when the Intent carries an account, failure (status 1) otherwise.
     */
    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        return new GoogleSignInResult(new Status(account != null ? 0 : 1), account);
    }
}

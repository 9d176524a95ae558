/*
 * Stand-in for Google Sign-In's intent helper (sign-in, not rebuilt here): builds the sign-in
 * intent and reads the result Intent handed back (extra "googleSignInAccount").
 */
package e.h.b.e.c.a.f.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import e.h.b.e.c.a.f.b;

public class f_2 {
    public static final Logger a = new Logger();

    public static Intent b(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", options.g)
                .putStringArrayListExtra("scopes", options.b);
    }

    /**
     * Success when the Intent carries an account, failure (status 1) otherwise.
     */
    public static b a(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        return new b(new Status(account != null ? 0 : 1), account);
    }

    public static class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}

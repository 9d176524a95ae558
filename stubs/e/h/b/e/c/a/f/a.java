/*
 * Stand-in for Google Sign-In's client (sign-in, not rebuilt here): the activity and the options
 * the sign-in intent is built from.
 */
package e.h.b.e.c.a.f;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a {
    public final Context a_5;
    public final GoogleSignInOptions c_3;

    public a(Activity activity, GoogleSignInOptions options) {
        a_5 = activity;
        c_3 = options;
    }

    /**
     * Which sign-in intent to use, 1-based into h_2.a_5: this stand-in has only the plain one.
     */
    public int f() {
        return 2;
    }
}

/*
 * Stand-in for Google Sign-In's options (sign-in, not rebuilt here): the scopes, account and ids
 * the app asks for.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /**
     * Scope names: email, openid, and two game scopes of which the wider one covers the other.
     */
    public static final String l = "email", m = "openid", n = "games_lite", o = "games";
    /**
     * The defaults: the user's basic profile.
     */
    public static final GoogleSignInOptions p = new GoogleSignInOptions(3, new ArrayList<>(Collections.singletonList("profile")),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<String> b;
    public final Account c;
    public final boolean e_4, f;
    public final String g, h, j;
    public final List<GoogleSignInOptionsExtensionParcelable> i;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        b = scopes;
        c = account;
        e_4 = serverAuthCodeRequested;
        f = forceCodeForRefreshToken;
        g = serverClientId;
        h = hostedDomain;
        i = new ArrayList<>(extensions.values());
        j = logSessionId;
    }

    /**
     * The extensions by their place in the list.
     */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> i(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        for (int index = 0; index < extensions.size(); index++) {
            map.put(index, extensions.get(index));
        }
        return map;
    }
}

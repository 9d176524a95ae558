/*
 * Stand-in for Google Sign-In's options (sign-in, not rebuilt here): the scopes, account and ids
 * the app asks for. It takes the place of play-services-base's class, which keeps private the
 * constructor and fields RegistrationActivity uses.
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
    public static final String SCOPE_EMAIL = "email", SCOPE_OPENID = "openid", SCOPE_GAMES_LITE = "games_lite", SCOPE_GAMES = "games";
    /**
     * The defaults: the user's basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3, new ArrayList<>(Collections.singletonList("profile")),
            null, false, false, false, null, null, new HashMap<>(), null);

    private final ArrayList<String> scopes;
    private final Account account;
    private final boolean serverAuthCodeRequested, forceCodeForRefreshToken;
    private final String serverClientId, hostedDomain, logSessionId;
    private final List<GoogleSignInOptionsExtensionParcelable> extensions;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        // version and idTokenRequested are dropped, so unlike the library's options nothing
        // reports whether an ID token was asked for.
        this.scopes = scopes;
        this.account = account;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        // extensions must not be null here, as values() is called on it directly.
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /**
     * The extensions by their place in the list.
     */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> toExtensionMap(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        for (int index = 0; index < extensions.size(); index++) {
            map.put(index, extensions.get(index));
        }
        return map;
    }

    /**
     * Plain scope names here; the library's getScopes returns Scope objects.
     */
    public ArrayList<String> getScopes() {
        return scopes;
    }

    public Account getAccount() {
        return account;
    }

    public boolean isServerAuthCodeRequested() {
        return serverAuthCodeRequested;
    }

    public boolean isForceCodeForRefreshToken() {
        return forceCodeForRefreshToken;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public String getHostedDomain() {
        return hostedDomain;
    }

    public List<GoogleSignInOptionsExtensionParcelable> getExtensions() {
        return extensions;
    }

    public String getLogSessionId() {
        return logSessionId;
    }
}

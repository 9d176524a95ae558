/*
 * Stand-in for the Facebook SDK's access token (sign-in, not rebuilt here): the token a login
 * result carried, and the user's profile that came with it.
 */
package com.facebook;

/**
 * Unlike the SDK's AccessToken, which carries the application id, user id, permissions and expiry,
 * this one holds only the token string and a profile.
 */
public class AccessToken {
    /**
     * The token of the last successful login, or null.
     */
    public static AccessToken current;

    private final String token;
    public final String profile;

    public AccessToken(String token, String profile) {
        this.token = token;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Stand-in for the Facebook SDK's Graph request (sign-in, not rebuilt here). There is no Graph
 * service: the reply is the profile the login result carried with the token.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import e.g.s;

public class GraphRequest {
    public final AccessToken token;
    public final String path;
    public final s callback;
    public Bundle f;

    public GraphRequest(AccessToken token, String path, Bundle parameters, String httpMethod, s callback) {
        this.token = token;
        this.path = path;
        this.f = parameters;
        this.callback = callback;
    }

    /**
     * Sends the request; the callback gets the reply on the main thread.
     */
    public void e() {
        String reply = token == null || token.profile == null ? "{}" : token.profile;
        new Handler(Looper.getMainLooper()).post(() -> callback.a(reply));
    }

    public interface e_2 {
        void a(JSONObject object, String reply);
    }
}

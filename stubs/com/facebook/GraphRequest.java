/*
 * Stand-in for the Facebook SDK's Graph request (sign-in, not rebuilt here). There is no Graph
 * service: the reply is the profile the login result carried with the token.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public final AccessToken token;
    public final String path;
    public final JsonCallbackAdapter callback;
    private Bundle parameters;

    public GraphRequest(AccessToken token, String path, Bundle parameters, String httpMethod, JsonCallbackAdapter callback) {
        this.token = token;
        this.path = path;
        this.parameters = parameters;
        this.callback = callback;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Sends the request; the callback gets the reply on the main thread.
     */
    public void executeAsync() {
        // Path, parameters and HTTP method are ignored and no network call is made, unlike the
        // SDK; the reply is the token's profile, or "{}" when there is no token or profile.
        String reply = token == null || token.profile == null ? "{}" : token.profile;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(reply));
    }

    public interface GraphJSONObjectCallback {
        /**
         * The SDK's callback gets a GraphResponse as its second argument; here it gets the raw
         * reply string.
         */
        void onCompleted(JSONObject object, String reply);
    }

    /**
     * Turns the reply of a Graph request into the JSON object its callback reads.
     */
    public static class JsonCallbackAdapter {
        public final GraphJSONObjectCallback callback;

        public JsonCallbackAdapter(GraphJSONObjectCallback callback) {
            this.callback = callback;
        }

        /**
         * Hands the reply on as a JSON object; a reply that is not one arrives as an empty object.
         */
        public void onCompleted(String reply) {
            JSONObject object;
            try {
                object = new JSONObject(reply);
            } catch (JSONException e) {
                object = new JSONObject();
            }
            callback.onCompleted(object, reply);
        }
    }
}

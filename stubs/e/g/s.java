/*
 * Stand-in for the Facebook SDK's Graph callback adapter (sign-in, not rebuilt here): turns the
 * reply of a Graph request into the JSON object its callback reads.
 */
package e.g;

import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class s {
    public final GraphRequest.e_2 callback;

    public s(GraphRequest.e_2 callback) {
        this.callback = callback;
    }

    /**
     * Hands the reply on as a JSON object; a reply that is not one arrives as an empty object.
     */
    public void a(String reply) {
        JSONObject object;
        try {
            object = new JSONObject(reply);
        } catch (JSONException e) {
            object = new JSONObject();
        }
        callback.a(object, reply);
    }
}

/*
 * Receives ApiRequestTask's outcome on the main thread, forwards error codes unchanged and turns
 * bodies into config.responseType with Gson.
 */
package app.news.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses a reply body as its RequestConfig says and hands the result on; a body that does not
 * parse is an error (-1).
 */
public class ResponseHandler implements ResponseListener {
    public final RequestConfig config;
    public final ListResponseListener listener;

    public ResponseHandler(RequestConfig config, ListResponseListener listener) {
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        Object parsed;
        try {
            // An empty body makes Gson return null, which goes on to onSuccess, not to onError.
            parsed = new Gson().fromJson(response, config.responseType);
        } catch (JsonParseException e) {
            listener.onError(-1);
            return;
        }
        listener.onSuccess(parsed);
    }

    @Override
    public void onError(int errorCode) {
        listener.onError(errorCode);
    }
}

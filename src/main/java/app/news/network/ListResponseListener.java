/*
 * Called from ResponseHandler on the main thread. Callers cast the Object to their RequestConfig's
 * type, and -1 means either no reply or an unparsable body.
 */
package app.news.network;

/**
 * Receives a reply parsed by ResponseHandler, or the error code.
 */
public interface ListResponseListener {
    void onSuccess(Object obj);

    void onError(int errorCode);
}

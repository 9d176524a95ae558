/*
 * ApiRequestTask calls exactly one of these per request, on the main thread;
 * AppUtils.showMessageDialog reuses onSuccess to pass its tag.
 */
package app.news.network;

/**
 * Receives the body of a successful reply, or the HTTP code of a failed one (-1: no reply).
 */
public interface ResponseListener {
    void onSuccess(String response);

    void onError(int errorCode);
}

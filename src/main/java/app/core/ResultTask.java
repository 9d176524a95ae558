/*
 * A Runnable that captures a result and its three delivery values at construction, so they can be
 * handed to the receiver whenever run is called.
 */
package app.core;

/**
 * Hands a result, its flag, the elapsed milliseconds and the request count to the result's
 * receiver.
 */
public class ResultTask implements Runnable {
    public final AdResult result;
    public final boolean flag;
    public final int elapsedMillis;
    public final int requestCount;

    public ResultTask(AdResult result, boolean flag, int elapsedMillis, int requestCount) {
        this.result = result;
        this.flag = flag;
        this.elapsedMillis = elapsedMillis;
        this.requestCount = requestCount;
    }

    @Override
    public void run() {
        // Calls the result's own receiver, so a null receiver throws here rather than at
        // construction.
        result.receiver.onResult(result, flag, elapsedMillis, requestCount);
    }
}

/*
 * Pairs a result with the receiver it goes to; ResultTask reads this receiver to deliver the
 * result.
 */
package app.core;

/**
 * A loaded result and the receiver it is to be handed to.
 */
public class AdResult {
    public final Receiver receiver;

    public AdResult(Receiver receiver) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void onResult(AdResult result, boolean flag, int elapsedMillis, int requestCount);
    }
}

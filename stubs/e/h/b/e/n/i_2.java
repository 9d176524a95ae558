/*
 * Stand-in for Google Play services' task (sign-in, not rebuilt here): a finished call holding
 * its result or its exception.
 */
package e.h.b.e.n;

public class i_2<T> {
    private final T result;
    private final Exception exception;

    public i_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * The result; an exception of the given type is thrown as it is, any other wrapped.
     */
    public <X extends Throwable> T i(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }
}

/*
 * An unchecked exception that carries a callback's exception as its cause.
 */
package engine;

/** A request's callback threw while it was given its resource. */
public final class CallbackFailure extends RuntimeException {
    public CallbackFailure(Throwable cause) {
        super(cause);
    }
}

/*
 * Keeps a listener in a volatile field, so writes to it are seen across threads, next to a public
 * lock object.
 */
package tasks;

/** Hands a task's result to its success listener, which may be cleared. */
public final class SuccessDispatch {
    public final Object lock = new Object();
    public volatile Object listener;

    public SuccessDispatch(SuccessListener listener) {
        this.listener = listener;
    }
}

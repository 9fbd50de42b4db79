/*
 * A plain holder whose one final field keeps a failed future's cause.
 */
package app.core3;

/** What a future holds when it failed: the cause. */
public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}

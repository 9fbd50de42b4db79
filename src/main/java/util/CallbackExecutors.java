/*
 * execute returns only after the Runnable finishes, and any exception it throws reaches the
 * caller.
 */
package util;

import java.util.concurrent.Executor;

/** Runs a callback on the thread that hands it over. */
public final class CallbackExecutors {
    public static final Executor direct = Runnable::run;

    private CallbackExecutors() {
    }
}

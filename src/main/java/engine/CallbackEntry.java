/*
 * Pairs a request with its callback executor and compares by request alone, so LoadJob can remove
 * an entry by building a new one with any executor.
 */
package engine;

import java.util.concurrent.Executor;

import request.ImageRequest;

/** A request waiting for a load, with the executor it is told on; equal by request. */
public final class CallbackEntry {
    public final ImageRequest request;
    public final Executor executor;

    public CallbackEntry(ImageRequest request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CallbackEntry && ((CallbackEntry) other).request.equals(request);
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}

/*
 * Wraps the datatransport runtime. initialize must run with a Context before getInstance, which
 * the library makes throw otherwise. Each getInstance call returns a new wrapper around the
 * library's single runtime, and newFactory unwraps a Destination to build a TransportFactory for
 * it.
 */
package transport;

import android.content.Context;

import destinations.Destination;

/** The datatransport runtime, which stores and uploads the events of every transport. */
public final class TransportRuntime {
    private final com.google.android.datatransport.runtime.TransportRuntime runtime;

    private TransportRuntime(com.google.android.datatransport.runtime.TransportRuntime runtime) {
        this.runtime = runtime;
    }

    public static void initialize(Context context) {
        com.google.android.datatransport.runtime.TransportRuntime.initialize(context);
    }

    public static TransportRuntime getInstance() {
        return new TransportRuntime(com.google.android.datatransport.runtime.TransportRuntime.getInstance());
    }

    public TransportFactory newFactory(Destination destination) {
        return new TransportFactory(runtime.newFactory(destination.destination));
    }
}

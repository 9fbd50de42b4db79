/*
 * Pairs a transport with the execution context it runs in. Both are fixed at construction and
 * taken as given, null included.
 */
package results;

import execution.ExecutionContext;

import transport.Transport;

/** A report's transport and the context it runs in. */
public final class Bundle {
    public final Transport transport;
    public final ExecutionContext context;

    public Bundle(Transport transport, ExecutionContext context) {
        this.transport = transport;
        this.context = context;
    }
}

/*
 * Pairs a service client with a volatile flag, so a change made on one thread is seen by the
 * others.
 */
package app.compat;

/** The connection of a service client to the remote service while it binds. */
public final class ServiceConnector {
    public final ServiceClient client;
    public volatile boolean connecting;

    public ServiceConnector(ServiceClient client) {
        this.client = client;
    }
}

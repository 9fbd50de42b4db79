/*
 * Wraps the datatransport library's factory for one destination and hands out transports of
 * untyped events. getTransport unwraps Encoding to its encoding field and always registers Object
 * as the payload type, passing the name and transformer through unchanged.
 */
package transport;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;

import encoding.Encoding;

/** Makes the named transports of one destination. */
public final class TransportFactory {
    private final com.google.android.datatransport.TransportFactory factory;

    public TransportFactory(com.google.android.datatransport.TransportFactory factory) {
        this.factory = factory;
    }

    /** The transport sends each event as the bytes the transformer writes in the encoding. */
    public Transport<Object> getTransport(String name, Encoding encoding, Transformer<Object, byte[]> transformer) {
        return factory.getTransport(name, Object.class, encoding.encoding, transformer);
    }
}

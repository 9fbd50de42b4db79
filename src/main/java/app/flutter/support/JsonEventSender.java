/*
 * Sends each request as a telemetry event through a datatransport Transport. The constructor
 * initializes TransportRuntime with the context, gets a factory for the default destination, and
 * prepares a transport that is created lazily. send gets that transport and clears two flags on
 * the request's builder. It then attaches an EventContext to the message, encodes the message to
 * bytes with encoders configured from ProtoRegistry, and passes the bytes to Event.ofTelemetry.
 */
package app.flutter.support;

import android.content.Context;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.firebase.components.Lazy;

import destinations.Destination;
import encoding.Encoding;
import ml.vision.TransportProvider;
import transport.TransportFactory;
import transport.TransportRuntime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class JsonEventSender implements EventSender {
    public final Settings settings;
    /**
     * Created on the first get() call in send and reused by every later call, so building a sender
     * does not create a Transport.
     */
    public final Lazy transport;

    /**
     * The factory is obtained only after TransportRuntime.initialize has been given the context.
     */
    public JsonEventSender(Context context, Settings settings) {
        this.settings = settings;
        Destination destination = Destination.defaultDestination;
        TransportRuntime.initialize(context);
        TransportFactory factory = TransportRuntime.getInstance().newFactory(destination);
        if (Destination.supportedEncodings.contains(new Encoding("json"))) {
            new Lazy<>(new TransportProvider(factory, 4));
        }
        transport = new Lazy<>(new TransportProvider(factory, 5));
    }

    @Override
    public final void send(O4.l_2 request) {
        Transport eventTransport = (Transport) transport.get();
        ((K9.b_2) request.c).i = false;
        // Both flags on the shared builder are cleared before it is wrapped, so the EventContext
        // attached to the message sees them as false.
        K9.b_2 builder = (K9.b_2) request.c;
        builder.g = Boolean.FALSE;
        EventContext eventContext = new EventContext(builder);
        O4.s_2 message = (O4.s_2) request.b;
        message.b = eventContext;

        byte[] event;
        try {
            // Called on every send before DEFAULT_REGISTRY is read; configure then fills config's
            // b, c and d, which feed the encoder.
            ProtoRegistry.initialize();
            ProtoRegistry registry = ProtoRegistry.DEFAULT_REGISTRY;
            ProtoWriter payload = new ProtoWriter(message);
            O4.m config = new O4.m(11);
            registry.configure(config);
            // The encoder gets its own copies of both maps rather than the maps held by config.
            HashMap objectEncoders = new HashMap<>((HashMap) config.b);
            HashMap valueEncoders = new HashMap<>((HashMap) config.c);
            FallbackEncoder fallbackEncoder = (FallbackEncoder) config.d;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                // The encoder writes into the in-memory stream, whose bytes become the event
                // payload.
                new ProtoEncoder(stream, objectEncoders, valueEncoders, fallbackEncoder).encode(payload);
            } catch (IOException ignored) {
            }
            event = stream.toByteArray();
            // Nothing above throws this; the handler below is kept as it stands.
            if (false) {
                throw new UnsupportedEncodingException();
            }
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
        // The encoded bytes travel as a telemetry event on the lazily created transport.
        Event event2 = Event.ofTelemetry(event);
        eventTransport.send(event2);
    }
}

package app.flutter.support;

import android.content.Context;

import com.google.firebase.components.Lazy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class JsonEventSender implements EventSender {
    public final Settings settings;
    public final Lazy transport;

    /**
     * The factory is obtained only after o6.s_2.b has been given the context.
     */
    public JsonEventSender(Context context, Settings settings) {
        this.settings = settings;
        m6.a_2 destination = m6.a_2.e;
        o6.s_2.b(context);
        o6.q_2 factory = o6.s_2.a().c(destination);
        if (m6.a_2.d.contains(new l6.c_2("json"))) {
            new Lazy<>(new O6.r_2(factory, 4));
        }
        // Lazy defers building the transport until send first calls get().
        transport = new Lazy<>(new O6.r_2(factory, 5));
    }

    @Override
    public final void send(O4.l_2 request) {
        l6.f_2 eventTransport = (l6.f_2) transport.get();
        ((K9.b_2) request.c).i = false;
        K9.b_2 builder = (K9.b_2) request.c;
        builder.g = Boolean.FALSE;
        EventContext eventContext = new EventContext(builder);
        O4.s_2 message = (O4.s_2) request.b;
        message.b = eventContext;

        byte[] event;
        try {
            ProtoRegistry.initialize();
            ProtoRegistry registry = ProtoRegistry.DEFAULT_REGISTRY;
            ProtoWriter payload = new ProtoWriter(message);
            O4.m config = new O4.m(11);
            registry.configure(config);
            // The encoder gets its own copies of the configured maps, so it does not share the
            // maps held by config.
            HashMap objectEncoders = new HashMap<>((HashMap) config.b);
            HashMap valueEncoders = new HashMap<>((HashMap) config.c);
            FallbackEncoder fallbackEncoder = (FallbackEncoder) config.d;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                // On an IOException, the bytes written so far are still sent, and a failure before
                // any write sends an empty array.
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
        // Every event is sent at VERY_LOW priority.
        l6.a_2 event2 = new l6.a_2(event, l6.d_2.VERY_LOW, null);
        ((o6.r_2) eventTransport).a(event2, new h8.b_2(17));
    }
}

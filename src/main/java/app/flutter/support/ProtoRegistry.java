/*
 * Protobuf encoders for a log event. initialize creates DEFAULT_REGISTRY once under the class lock
 * and does nothing on later calls. configure puts three object encoders into config.b and a
 * FallbackEncoder into config.d, so any type not listed fails when encoded.
 */
package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;

/** The protobuf encoders of a log event and its parts. */
public final class ProtoRegistry {
    public static ProtoRegistry DEFAULT_REGISTRY;

    /**
     * The descriptors are built when the class loads. Tags number fields within one message, so
     * SYSTEM_INFO and IS_CLEARCUT_CLIENT can both use 1.
     */
    static final FieldDescriptor SYSTEM_INFO =
            ErrorReporter.withTag(1, Protobuf.IntEncoding.DEFAULT, FieldDescriptor.builder("systemInfo"));
    static final FieldDescriptor IS_CLEARCUT_CLIENT =
            ErrorReporter.withTag(1, Protobuf.IntEncoding.DEFAULT, FieldDescriptor.builder("isClearcutClient"));
    static final FieldDescriptor IS_JSON_LOGGING =
            ErrorReporter.withTag(2, Protobuf.IntEncoding.DEFAULT, FieldDescriptor.builder("isJsonLogging"));

    public static synchronized void initialize() {
        if (DEFAULT_REGISTRY == null) {
            DEFAULT_REGISTRY = new ProtoRegistry();
        }
    }

    /** Puts the object encoders into config.b and the fallback into config.d. */
    @SuppressWarnings("unchecked")
    public void configure(O4.m config) {
        // inline writes the fields of message at the top level, with no enclosing field for the
        // ProtoWriter itself.
        config.b.put(ProtoWriter.class, (ObjectEncoder<ProtoWriter>) (root, context) -> context.inline(root.message));
        config.b.put(O4.s_2.class, (ObjectEncoder<O4.s_2>) (message, context) -> context.add(SYSTEM_INFO, message.b));
        config.b.put(EventContext.class, (ObjectEncoder<EventContext>) (info, context) -> context
                .add(IS_CLEARCUT_CLIENT, info.isClearcutClient)
                .add(IS_JSON_LOGGING, info.isJsonLogging));
        config.d = new FallbackEncoder();
    }
}

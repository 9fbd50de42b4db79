/*
 * Builds one ProtobufEncoder and writes values to one stream. The constructor registers every
 * object encoder, then every value encoder, then the fallback. Each encode call appends to the
 * same stream and neither flushes nor closes it, so the caller owns the stream.
 */
package app.flutter.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/** Writes an object as protobuf to a stream with the given encoders (the served ProtobufEncoder). */
public final class ProtoEncoder {
    private final OutputStream stream;
    private final ProtobufEncoder encoder;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ProtoEncoder(OutputStream stream, Map<Class, ObjectEncoder> objectEncoders,
            Map<Class, ValueEncoder> valueEncoders, FallbackEncoder fallbackEncoder) {
        this.stream = stream;
        ProtobufEncoder.Builder builder = ProtobufEncoder.builder();
        objectEncoders.forEach(builder::registerEncoder);
        valueEncoders.forEach(builder::registerEncoder);
        this.encoder = builder.registerFallbackEncoder(fallbackEncoder).build();
    }

    public void encode(Object value) throws IOException {
        // A value whose type has no registered encoder reaches the fallback, which throws
        // EncodingException.
        encoder.encode(value, stream);
    }
}

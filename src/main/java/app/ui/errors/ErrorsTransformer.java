/*
 * Turns a log event into transport bytes, as JSON or protobuf according to a flag fixed at
 * construction. Each apply builds its encoder anew, with the same LogEventData encoder registered.
 */
package app.ui.errors;

import com.google.android.datatransport.Transformer;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.nio.charset.StandardCharsets;

/**
 * Writes a LogEventData for the FIREBASE_ML_SDK transport with MlKitLogEventEncoder: kind 3 as
 * JSON (fields without a value left out), kind 2 as protobuf.
 */
public class ErrorsTransformer implements Transformer<Object, byte[]> {
    public final int kind;
    private final boolean json;

    public ErrorsTransformer(int kind) {
        // Through this constructor only kind 3 selects JSON; kind 2 and any other kind get
        // protobuf.
        this(kind, kind == 3);
    }

    /**
     * Lets a subclass choose the format apart from its kind.
     */
    protected ErrorsTransformer(int kind, boolean json) {
        this.kind = kind;
        this.json = json;
    }

    @Override
    @SuppressWarnings("unchecked")
    public byte[] apply(Object event) {
        if (json) {
            // The JSON string is turned into UTF-8 bytes.
            return new JsonDataEncoderBuilder().registerEncoder(LogEventData.class, MlKitLogEventEncoder.INSTANCE)
                    .ignoreNullValues(true).build().encode(event).getBytes(StandardCharsets.UTF_8);
        }
        return ProtobufEncoder.builder().registerEncoder(LogEventData.class, MlKitLogEventEncoder.INSTANCE).build()
                .encode(event);
    }
}

package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class UseCasesEncoder implements ObjectEncoder {
    public static final UseCasesEncoder INSTANCE = new UseCasesEncoder();

    static {
        // There is one field, so this builder goes straight to ErrorReporter.withTag with index 1.
        FieldDescriptor.Builder useCases = FieldDescriptor.builder("useCases");
        ErrorReporter.withTag(1, Protobuf.IntEncoding.DEFAULT, useCases);
    }

    /**
     * A null value throws a NullPointerException and any other value throws a ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) {
        // The encoded type has no instances, so every call fails.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}

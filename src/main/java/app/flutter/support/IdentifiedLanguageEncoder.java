package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
    public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

    static {
        // There is one field, so identifiedLanguage goes straight to ErrorReporter.withTag with index 1.
        FieldDescriptor.Builder identifiedLanguage = FieldDescriptor.builder("identifiedLanguage");
        ErrorReporter.withTag(1, Protobuf.IntEncoding.DEFAULT, identifiedLanguage);
    }

    /**
     * A null value throws a NullPointerException, unless the output cast fails first; any other
     * value throws a ClassCastException.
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

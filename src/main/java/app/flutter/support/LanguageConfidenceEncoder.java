/*
 * Builds the field descriptors for a two-field message when the class loads: confidence is tagged
 * 1, and its builder hands on to languageCode, which is tagged 2 and closes the chain.
 */
package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class LanguageConfidenceEncoder implements ObjectEncoder {
    public static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();

    static {
        FieldDescriptor.Builder confidence = FieldDescriptor.builder("confidence");
        FieldDescriptor.Builder languageCode = ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, confidence, "languageCode");
        ErrorReporter.withTag(2, Protobuf.IntEncoding.DEFAULT, languageCode);
    }

    @Override
    public final void encode(Object value, Object output) {
        // The encoded type has no instances, so every call fails.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            // throw null raises NullPointerException, though an output that is not an
            // ObjectEncoderContext fails the cast first with ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}

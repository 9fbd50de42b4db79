package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class ErrorEventEncoder implements ObjectEncoder {
    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    static {
        // Five fields are chained in order from errorCode to options, with indices 1 to 5, and the
        // last builder goes to ErrorReporter.withTag.
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        FieldDescriptor.Builder isColdCall = ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, errorCode, "isColdCall");
        FieldDescriptor.Builder inputsFormats = ErrorReporter.withTagThenNext(2, Protobuf.IntEncoding.DEFAULT, isColdCall, "inputsFormats");
        FieldDescriptor.Builder outputFormats = ErrorReporter.withTagThenNext(3, Protobuf.IntEncoding.DEFAULT, inputsFormats, "outputFormats");
        FieldDescriptor.Builder options = ErrorReporter.withTagThenNext(4, Protobuf.IntEncoding.DEFAULT, outputFormats, "options");
        ErrorReporter.withTag(5, Protobuf.IntEncoding.DEFAULT, options);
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

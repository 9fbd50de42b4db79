package app.flutter.support;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder implements ObjectEncoder {
    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    static {
        // Five fields are chained in order from errorCode to options, with indices 1 to 5, and the
        // last builder goes to P6.o1_2.r.
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        FieldDescriptor.Builder isColdCall = P6.o1_2.d(1, FieldEncoding.DEFAULT, errorCode, "isColdCall");
        FieldDescriptor.Builder inputsFormats = P6.o1_2.d(2, FieldEncoding.DEFAULT, isColdCall, "inputsFormats");
        FieldDescriptor.Builder outputFormats = P6.o1_2.d(3, FieldEncoding.DEFAULT, inputsFormats, "outputFormats");
        FieldDescriptor.Builder options = P6.o1_2.d(4, FieldEncoding.DEFAULT, outputFormats, "options");
        P6.o1_2.r(5, FieldEncoding.DEFAULT, options);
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

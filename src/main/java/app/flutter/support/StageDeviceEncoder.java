/*
 * Singleton Firebase ObjectEncoder whose static block declares protobuf fields stageId and device.
 * They get tags 1 and 2 with default int encoding.
 */
package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class StageDeviceEncoder implements ObjectEncoder {

    public static final StageDeviceEncoder INSTANCE = new StageDeviceEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("stageId");
        Protobuf.IntEncoding format = Protobuf.IntEncoding.DEFAULT;
        // stageId gets tag 1 here; the device builder then gets tag 2 through withTag.
        FieldDescriptor.Builder builder22 = ErrorReporter.withTagThenNext(1, format, builder,
                "device");
        ErrorReporter.withTag(2, format, builder22);
    }

    // A null value fails after the context cast; any other value is rejected.
    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            // throw null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}

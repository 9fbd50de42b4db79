/*
 * Describes two fields, result and ok, during class loading and shares one encoder through
 * $instance.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class ResultOkEncoder implements ObjectEncoder {

  public static final ResultOkEncoder $instance = new ResultOkEncoder();

  static {
    FieldDescriptor.Builder resultBuilder = FieldDescriptor.builder("result");
    // Tag 1 is paired with the result builder; the builder returned for ok gets tag 2 in the
    // following call.
    FieldDescriptor.Builder okBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, resultBuilder, "ok");
    ErrorReporter.withTag(2, Protobuf.IntEncoding.DEFAULT, okBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // For null, throw null raises NullPointerException; otherwise ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}

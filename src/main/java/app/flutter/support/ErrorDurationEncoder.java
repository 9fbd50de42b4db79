/*
 * Describes two fields in order, errorCode and durationMs, when the class loads, and keeps one
 * shared encoder in $instance.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class ErrorDurationEncoder implements ObjectEncoder {

  public static final ErrorDurationEncoder $instance = new ErrorDurationEncoder();

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    // Tag 1 goes with the errorCode builder; the returned durationMs builder then gets tag 2 in
    // the last call.
    FieldDescriptor.Builder durationBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, errorCodeBuilder, "durationMs");
    ErrorReporter.withTag(2, Protobuf.IntEncoding.DEFAULT, durationBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // For null, dataEncoder is cast and throw null raises NullPointerException; otherwise
    // ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}

/*
 * Describes one field, errorCode, when the class loads: its builder goes to ErrorReporter.withTag
 * with tag 1 and Protobuf default integer encoding, and $instance is the shared encoder.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class ErrorOnlyEncoder implements ObjectEncoder {

  public static final ErrorOnlyEncoder $instance = new ErrorOnlyEncoder();

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ErrorReporter.withTag(1, Protobuf.IntEncoding.DEFAULT, errorCodeBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // Both branches throw: after the cast, throw null gives NullPointerException for a null
    // object, and ClassCastException is thrown otherwise.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}

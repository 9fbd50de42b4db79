/*
 * Holds one shared encoder whose class initializer describes a single field, errorCode, handing
 * its builder to ErrorReporter.withTag with tag 1 and default integer encoding.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class ErrorCodeOnlyEncoder implements ObjectEncoder {

  public static final ErrorCodeOnlyEncoder $instance = new ErrorCodeOnlyEncoder();

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ErrorReporter.withTag(1, Protobuf.IntEncoding.DEFAULT, errorCodeBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // For null, dataEncoder is cast and throw null raises NullPointerException; any other object
    // gets ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}

/*
 * Describes two fields, metric and result, while the class loads and keeps one shared encoder in
 * $instance.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class MetricResultEncoder implements ObjectEncoder {

  public static final MetricResultEncoder $instance = new MetricResultEncoder();

  static {
    FieldDescriptor.Builder metricBuilder = FieldDescriptor.builder("metric");
    // The metric builder is paired with tag 1, and the builder returned for result is paired with
    // tag 2 on the next line.
    FieldDescriptor.Builder resultBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, metricBuilder, "result");
    ErrorReporter.withTag(2, Protobuf.IntEncoding.DEFAULT, resultBuilder);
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

/*
 * Describes numSamples, errorCode and metricResults as the class loads, each with default integer
 * encoding, and keeps one shared encoder in $instance.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class SampleMetricsEncoder implements ObjectEncoder {

  public static final SampleMetricsEncoder $instance = new SampleMetricsEncoder();

  static {
    FieldDescriptor.Builder numSamplesBuilder = FieldDescriptor.builder("numSamples");
    // Each call tags the builder it is given and returns a builder for the next name, so
    // numSamples is 1, errorCode 2 and metricResults 3; the chain fixes that order.
    FieldDescriptor.Builder errorCodeBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, numSamplesBuilder, "errorCode");
    FieldDescriptor.Builder metricResultsBuilder =
        ErrorReporter.withTagThenNext(2, Protobuf.IntEncoding.DEFAULT, errorCodeBuilder, "metricResults");
    ErrorReporter.withTag(3, Protobuf.IntEncoding.DEFAULT, metricResultsBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // For null, NullPointerException; for others, ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}

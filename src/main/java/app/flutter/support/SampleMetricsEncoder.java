package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

// Describes its fields; encoding itself is not supported
public final class SampleMetricsEncoder implements ObjectEncoder {

  /**
   * Single shared instance, created before the static block runs.
   */
  public static final SampleMetricsEncoder $instance = new SampleMetricsEncoder();

  static {
    // Fields in order: numSamples, errorCode, metricResults, numbered 1 to 3. Each builder is
    // passed to the next call.
    FieldDescriptor.Builder numSamplesBuilder = FieldDescriptor.builder("numSamples");
    FieldDescriptor.Builder errorCodeBuilder =
        ErrorReporter.addField(1, ValueFormat.DEFAULT, numSamplesBuilder, "errorCode");
    FieldDescriptor.Builder metricResultsBuilder =
        ErrorReporter.addField(2, ValueFormat.DEFAULT, errorCodeBuilder, "metricResults");
    ErrorReporter.addLastField(3, ValueFormat.DEFAULT, metricResultsBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // encode never returns: a NullPointerException for null, a ClassCastException otherwise.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}

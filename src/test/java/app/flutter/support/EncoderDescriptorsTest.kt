/*
 * Checks that each listed encoder class, when it first loads, builds its field descriptors with
 * protobuf tags 1, 2, 3 and so on, in the order of its field names. A Robolectric shadow takes
 * over FieldDescriptor's constructor and appends every name and tag to one shared list. The loop
 * clears that list, forces one encoder class to load, and compares the list with the expected
 * pairs, so the clear must come before every load.
 */
package app.flutter.support

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.Protobuf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Records each descriptor that is built, with its protobuf tag. */
@Implements(FieldDescriptor::class)
class ShadowFieldDescriptor {
    /**
     * Runs in place of the real constructor for every FieldDescriptor built in the instrumented
     * package; a descriptor built without a Protobuf entry in its properties makes the cast throw,
     * which fails the test.
     */
    @Implementation
    protected fun __constructor__(name: String, properties: Map<Class<*>, Any>) {
        built += name to (properties[Protobuf::class.java] as Protobuf).tag
    }

    companion object {
        /**
         * Shared by every descriptor and emptied only by the loop below, so it holds just what was
         * built since the last clear.
         */
        val built = mutableListOf<Pair<String, Int>>()
    }
}

/**
 * Shadows apply only to instrumented classes, so the encoders package is listed to route its
 * FieldDescriptor constructor through the shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFieldDescriptor::class], instrumentedPackages = ["com.google.firebase.encoders"])
class EncoderDescriptorsTest {
    @Test
    fun eachEncoderNumbersItsFieldsInOrderWhenItLoads() {
        val inference = "inferenceCommonLogEvent options imageInfo"
        val stats = "logEventKey eventCount inferenceDurationStats"
        val fields = mapOf(
            "DetectionErrorEncoder" to "errorCode isColdCall imageInfo detectorOptions",
            "ErrorCodeEncoder" to "errorCode", "ErrorCodeEncoder2" to "errorCode",
            "ErrorCodeOnlyEncoder" to "errorCode", "ErrorOnlyEncoder" to "errorCode",
            "ErrorDurationEncoder" to "errorCode durationMs",
            "ErrorEventEncoder" to "errorCode isColdCall inputsFormats outputFormats options",
            "IdentifiedLanguageEncoder" to "identifiedLanguage",
            "InferenceEventStatsEncoder" to stats, "LogEventKeyEncoder" to stats, "LogEventStatsEncoder" to stats,
            "InferenceFullEncoder" to inference, "InferenceImageEncoder" to inference,
            "InferenceLogEncoder" to inference, "InferenceOptionsEncoder" to inference,
            "InferenceImageLogEncoder" to "inferenceCommonLogEvent imageInfo",
            "LanguageConfidenceEncoder" to "confidence languageCode",
            "LanguageEventEncoder" to "language durationMs errorCode",
            "MetricResultEncoder" to "metric result",
            "ModelInfoEncoder" to "name version source uri hash modelType size hasLabelMap isManifestModel",
            "ModelLimitEncoder" to "maxResults modelType", "ResultOkEncoder" to "result ok",
            "SampleMetricsEncoder" to "numSamples errorCode metricResults", "StageDeviceEncoder" to "stageId device",
            "TranslationEncoder" to "sourceLanguage targetLanguage", "UseCasesEncoder" to "useCases",
        )
        for ((encoder, names) in fields) {
            ShadowFieldDescriptor.built.clear()
            // Loading the class runs its static initialiser, and a class is initialised once per
            // class loader, so each encoder is seen only on this first load.
            Class.forName("app.flutter.support.$encoder")
            // Tags count from 1 in word order, so "metric result" expects metric with 1 and result
            // with 2.
            val expected = names.split(" ").mapIndexed { index, name -> name to index + 1 }
            assertEquals(encoder, expected, ShadowFieldDescriptor.built)
        }
    }
}

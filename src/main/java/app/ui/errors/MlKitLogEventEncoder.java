/*
 * Serializes one LogEventData record through Firebase's encoder framework by writing one field per
 * descriptor into an ObjectEncoderContext. Each static FieldDescriptor pairs a field name with a
 * ProtoFieldTag, which holds a protobuf field number and ProtoIntEncoding.DEFAULT. Most are built
 * through ProtoDescriptors.withTag, and a few set the tag on the builder directly. The single
 * encode method casts its two arguments, then calls add for every descriptor in declaration order.
 * It passes six values read from the event (systemInfo, eventName, clientType and the three
 * text-detection events) and null for every other descriptor.
 */
package app.ui.errors;

import app.encoding.ProtoDescriptors;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Implements the untyped ObjectEncoder form, so encode receives plain Object arguments and must
 * cast them itself. Nothing at compile time stops a caller from handing it a model or context of
 * the wrong type; that only shows up as a ClassCastException when encode runs. The class holds no
 * instance fields at all, so every call works only from its arguments and the shared static
 * descriptors.
 */
public final class MlKitLogEventEncoder implements ObjectEncoder {

    /**
     * Static fields initialize top to bottom, so INSTANCE is built before any descriptor below is
     * assigned. This works only because the implicit constructor reads none of them. A constructor
     * that touched a descriptor would see null at that point.
     */
    public static final MlKitLogEventEncoder INSTANCE = new MlKitLogEventEncoder();

    /**
     * Field number 1 carries the event's systemInfo object. This class passes only the reference
     * to the context and never writes the object's own fields. In protobuf, fields 1 to 15 fit in
     * a one-byte key: for field 1 with wire type 2 the key is (1 << 3) | 2 = 10.
     */
    public static final FieldDescriptor systemInfoDescriptor =
            ProtoDescriptors.withTag(1, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("systemInfo"));
    /**
     * Field number 2 holds the event name, which encode copies straight from
     * logEventData.eventName with no check for null or empty values.
     */
    public static final FieldDescriptor eventNameDescriptor =
            ProtoDescriptors.withTag(2, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("eventName"));
    /**
     * Tag 37 sits among the first four declarations even though its number is far from 1 and 2, so
     * declaration order here does not follow tag order. Encode passes null for this field on every
     * call, whatever the event holds.
     */
    public static final FieldDescriptor isThickClientDescriptor =
            ProtoDescriptors.withTag(37, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("isThickClient"));
    /**
     * Field number 61 is filled from logEventData.clientType. Because protobuf keys are varints of
     * (tag << 3) | wiretype, and 61 << 3 = 488 exceeds 127, this field's key takes two bytes on
     * the wire. Every tag from 16 up costs the same extra byte.
     */
    public static final FieldDescriptor clientTypeDescriptor =
            ProtoDescriptors.withTag(61, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("clientType"));

    /**
     * From here the descriptors are grouped by feature rather than by number. This block alone
     * mixes 3, 20, 4, 29, 5 and 59, so the next free tag cannot be read off the neighbouring
     * lines. Across the class the tags run from 1 to 131. No number is used twice, and 38, 41 and
     * 43 are assigned to no descriptor.
     */
    public static final FieldDescriptor modelDownloadLogEventDescriptor =
            ProtoDescriptors.withTag(3, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("modelDownloadLogEvent"));
    public static final FieldDescriptor customModelLoadLogEventDescriptor =
            ProtoDescriptors.withTag(20, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("customModelLoadLogEvent"));
    public static final FieldDescriptor customModelInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(4, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("customModelInferenceLogEvent"));
    public static final FieldDescriptor customModelCreateLogEventDescriptor =
            ProtoDescriptors.withTag(29, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("customModelCreateLogEvent"));
    public static final FieldDescriptor onDeviceFaceDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(5, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceFaceDetectionLogEvent"));
    public static final FieldDescriptor onDeviceFaceLoadLogEventDescriptor =
            ProtoDescriptors.withTag(59, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceFaceLoadLogEvent"));
    /**
     * Tag 6 is one of the three text-detection fields whose values encode takes from the event.
     * Together with 38 and 114, it is one of the only event-specific descriptors that can receive
     * something other than null.
     */
    public static final FieldDescriptor onDeviceTextDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(6, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceTextDetectionLogEvent"));
    /**
     * Tag 79 pairs with tag 6 above, even though the two numbers are far apart. Encode fills it
     * from logEventData.onDeviceTextDetectionLoadLogEvent.
     */
    public static final FieldDescriptor onDeviceTextDetectionLoadLogEventDescriptor =
            ProtoDescriptors.withTag(79, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceTextDetectionLoadLogEvent"));
    public static final FieldDescriptor onDeviceBarcodeDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(7, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceBarcodeDetectionLogEvent"));
    public static final FieldDescriptor onDeviceBarcodeLoadLogEventDescriptor =
            ProtoDescriptors.withTag(58, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceBarcodeLoadLogEvent"));
    public static final FieldDescriptor onDeviceImageLabelCreateLogEventDescriptor =
            ProtoDescriptors.withTag(48, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageLabelCreateLogEvent"));
    public static final FieldDescriptor onDeviceImageLabelLoadLogEventDescriptor =
            ProtoDescriptors.withTag(49, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageLabelLoadLogEvent"));
    public static final FieldDescriptor onDeviceImageLabelDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(18, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageLabelDetectionLogEvent"));
    public static final FieldDescriptor onDeviceObjectCreateLogEventDescriptor =
            ProtoDescriptors.withTag(26, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceObjectCreateLogEvent"));
    public static final FieldDescriptor onDeviceObjectLoadLogEventDescriptor =
            ProtoDescriptors.withTag(27, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceObjectLoadLogEvent"));
    public static final FieldDescriptor onDeviceObjectInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(28, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceObjectInferenceLogEvent"));
    public static final FieldDescriptor onDevicePoseDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(44, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDevicePoseDetectionLogEvent"));
    public static final FieldDescriptor onDeviceSegmentationLogEventDescriptor =
            ProtoDescriptors.withTag(45, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceSegmentationLogEvent"));
    /**
     * Attaches the ProtoFieldTag on the builder itself and calls build, instead of going through
     * ProtoDescriptors.withTag. When changing this field, edit tag 19 here, because there is no
     * helper call to adjust.
     */
    public static final FieldDescriptor onDeviceSmartReplyLogEventDescriptor =
            FieldDescriptor.builder("onDeviceSmartReplyLogEvent")
                    .withProperty(new ProtoFieldTag(19, ProtoIntEncoding.DEFAULT))
                    .build();
    /**
     * Tags 21 and 22 continue after 19 above, while 20 sits further up with the custom-model load
     * event. This is another case where a number's position in the file does not match its value.
     */
    public static final FieldDescriptor onDeviceLanguageIdentificationLogEventDescriptor =
            ProtoDescriptors.withTag(21, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceLanguageIdentificationLogEvent"));
    public static final FieldDescriptor onDeviceTranslationLogEventDescriptor =
            ProtoDescriptors.withTag(22, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceTranslationLogEvent"));

    /**
     * The cloud block is the one long run of consecutive tags near the start, covering 8 through
     * 17. Encode passes null for every field in it.
     */
    public static final FieldDescriptor cloudFaceDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(8, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudFaceDetectionLogEvent"));
    public static final FieldDescriptor cloudCropHintDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(9, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudCropHintDetectionLogEvent"));
    public static final FieldDescriptor cloudDocumentTextDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(10, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudDocumentTextDetectionLogEvent"));
    public static final FieldDescriptor cloudImagePropertiesDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(11, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudImagePropertiesDetectionLogEvent"));
    public static final FieldDescriptor cloudImageLabelDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(12, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudImageLabelDetectionLogEvent"));
    public static final FieldDescriptor cloudLandmarkDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(13, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudLandmarkDetectionLogEvent"));
    public static final FieldDescriptor cloudLogoDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(14, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudLogoDetectionLogEvent"));
    public static final FieldDescriptor cloudSafeSearchDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(15, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudSafeSearchDetectionLogEvent"));
    public static final FieldDescriptor cloudTextDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(16, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cloudTextDetectionLogEvent"));
    /**
     * Built on the builder directly, like the smart-reply descriptor above. Its tag 17 closes the
     * 8 to 17 cloud run.
     */
    public static final FieldDescriptor cloudWebSearchDetectionLogEventDescriptor =
            FieldDescriptor.builder("cloudWebSearchDetectionLogEvent")
                    .withProperty(new ProtoFieldTag(17, ProtoIntEncoding.DEFAULT)).build();

    /**
     * Tags 23 to 25 follow straight on from 22, then the next two jump to 39 and 40. This leaves
     * 38 unassigned between 37 and 39.
     */
    public static final FieldDescriptor automlImageLabelingCreateLogEventDescriptor =
            ProtoDescriptors.withTag(23, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("automlImageLabelingCreateLogEvent"));
    public static final FieldDescriptor automlImageLabelingLoadLogEventDescriptor =
            ProtoDescriptors.withTag(24, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("automlImageLabelingLoadLogEvent"));
    public static final FieldDescriptor automlImageLabelingInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(25, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("automlImageLabelingInferenceLogEvent"));
    public static final FieldDescriptor isModelDownloadedLogEventDescriptor =
            ProtoDescriptors.withTag(39, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("isModelDownloadedLogEvent"));
    public static final FieldDescriptor deleteModelLogEventDescriptor =
            ProtoDescriptors.withTag(40, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("deleteModelLogEvent"));

    /**
     * The aggregated block uses 30 to 36 here, then 46 and 47 for pose and segmentation further
     * down. Tag 36, the aggregated text-detection field, is the only one in the block that encode
     * fills from the event.
     */
    public static final FieldDescriptor aggregatedAutomlImageLabelingInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(30, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedAutomlImageLabelingInferenceLogEvent"));
    public static final FieldDescriptor aggregatedCustomModelInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(31, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedCustomModelInferenceLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceFaceDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(32, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceFaceDetectionLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceBarcodeDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(33, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceBarcodeDetectionLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceImageLabelDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(34, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceImageLabelDetectionLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceObjectInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(35, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceObjectInferenceLogEvent"));
    /**
     * Tag 36 receives logEventData.aggregatedOnDeviceTextDetectionLogEvent. It is the third of the
     * three text-detection values written from the event.
     */
    public static final FieldDescriptor aggregatedOnDeviceTextDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(36, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceTextDetectionLogEvent"));
    public static final FieldDescriptor aggregatedOnDevicePoseDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(46, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDevicePoseDetectionLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceSegmentationLogEventDescriptor =
            ProtoDescriptors.withTag(47, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceSegmentationLogEvent"));

    /**
     * Tag 69 is declared on its own here, well before 70 to 77 are declared below. Encode still
     * adds it in this position, matching declaration order.
     */
    public static final FieldDescriptor pipelineAccelerationInferenceEventsDescriptor =
            ProtoDescriptors.withTag(69, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("pipelineAccelerationInferenceEvents"));

    /**
     * This long run assigns numbers loosely by feature: 42, then 50 to 54, 60, 85 to 87, 55 to 57,
     * 62 to 68, and 70 onward. A new field must take a number that no descriptor already uses,
     * because protobuf identifies each field only by its number.
     */
    public static final FieldDescriptor remoteConfigLogEventDescriptor =
            ProtoDescriptors.withTag(42, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("remoteConfigLogEvent"));
    public static final FieldDescriptor inputImageConstructionLogEventDescriptor =
            ProtoDescriptors.withTag(50, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("inputImageConstructionLogEvent"));
    public static final FieldDescriptor leakedHandleEventDescriptor =
            ProtoDescriptors.withTag(51, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("leakedHandleEvent"));
    public static final FieldDescriptor cameraSourceLogEventDescriptor =
            ProtoDescriptors.withTag(52, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("cameraSourceLogEvent"));
    public static final FieldDescriptor imageLabelOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(53, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("imageLabelOptionalModuleLogEvent"));
    public static final FieldDescriptor languageIdentificationOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(54, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("languageIdentificationOptionalModuleLogEvent"));
    public static final FieldDescriptor faceDetectionOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(60, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("faceDetectionOptionalModuleLogEvent"));
    /**
     * Set on the builder directly with tag 85. The two document descriptors that follow use 86 and
     * 87, and then the numbering drops back to 55.
     */
    public static final FieldDescriptor documentDetectionOptionalModuleLogEventDescriptor =
            FieldDescriptor.builder("documentDetectionOptionalModuleLogEvent")
                    .withProperty(new ProtoFieldTag(85, ProtoIntEncoding.DEFAULT)).build();
    public static final FieldDescriptor documentCroppingOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(86, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("documentCroppingOptionalModuleLogEvent"));
    public static final FieldDescriptor documentEnhancementOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(87, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("documentEnhancementOptionalModuleLogEvent"));
    public static final FieldDescriptor nlClassifierOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(55, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("nlClassifierOptionalModuleLogEvent"));
    public static final FieldDescriptor nlClassifierClientLibraryLogEventDescriptor =
            ProtoDescriptors.withTag(56, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("nlClassifierClientLibraryLogEvent"));
    public static final FieldDescriptor accelerationAllowlistLogEventDescriptor =
            ProtoDescriptors.withTag(57, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("accelerationAllowlistLogEvent"));
    public static final FieldDescriptor toxicityDetectionCreateEventDescriptor =
            ProtoDescriptors.withTag(62, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("toxicityDetectionCreateEvent"));
    public static final FieldDescriptor toxicityDetectionLoadEventDescriptor =
            ProtoDescriptors.withTag(63, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("toxicityDetectionLoadEvent"));
    public static final FieldDescriptor toxicityDetectionInferenceEventDescriptor =
            ProtoDescriptors.withTag(64, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("toxicityDetectionInferenceEvent"));
    public static final FieldDescriptor barcodeDetectionOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(65, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("barcodeDetectionOptionalModuleLogEvent"));
    public static final FieldDescriptor customImageLabelOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(66, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("customImageLabelOptionalModuleLogEvent"));
    public static final FieldDescriptor codeScannerScanApiEventDescriptor =
            ProtoDescriptors.withTag(67, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("codeScannerScanApiEvent"));
    /**
     * Built directly on the builder with tag 68. This completes the 62 to 68 run before the
     * numbering resumes at 70.
     */
    public static final FieldDescriptor codeScannerOptionalModuleEventDescriptor =
            FieldDescriptor.builder("codeScannerOptionalModuleEvent")
                    .withProperty(new ProtoFieldTag(68, ProtoIntEncoding.DEFAULT)).build();
    /**
     * Tags 70 to 77 cover the explicit-content and face-mesh events without gaps. Tag 78 goes to
     * the smart-reply module and 80 to the text-detection module, and 79 was assigned earlier.
     */
    public static final FieldDescriptor onDeviceExplicitContentCreateLogEventDescriptor =
            ProtoDescriptors.withTag(70, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceExplicitContentCreateLogEvent"));
    public static final FieldDescriptor onDeviceExplicitContentLoadLogEventDescriptor =
            ProtoDescriptors.withTag(71, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceExplicitContentLoadLogEvent"));
    public static final FieldDescriptor onDeviceExplicitContentInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(72, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceExplicitContentInferenceLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceExplicitContentLogEventDescriptor =
            ProtoDescriptors.withTag(73, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceExplicitContentLogEvent"));
    public static final FieldDescriptor onDeviceFaceMeshCreateLogEventDescriptor =
            ProtoDescriptors.withTag(74, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceFaceMeshCreateLogEvent"));
    public static final FieldDescriptor onDeviceFaceMeshLoadLogEventDescriptor =
            ProtoDescriptors.withTag(75, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceFaceMeshLoadLogEvent"));
    public static final FieldDescriptor onDeviceFaceMeshLogEventDescriptor =
            ProtoDescriptors.withTag(76, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceFaceMeshLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceFaceMeshLogEventDescriptor =
            ProtoDescriptors.withTag(77, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceFaceMeshLogEvent"));
    public static final FieldDescriptor smartReplyOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(78, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("smartReplyOptionalModuleLogEvent"));
    public static final FieldDescriptor textDetectionOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(80, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("textDetectionOptionalModuleLogEvent"));
    /**
     * Tags 81 to 84 form the image-quality group. Its optional-module field takes 88 rather than
     * 85, because 85 to 87 were already given to the document modules above.
     */
    public static final FieldDescriptor onDeviceImageQualityAnalysisCreateLogEventDescriptor =
            ProtoDescriptors.withTag(81, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageQualityAnalysisCreateLogEvent"));
    public static final FieldDescriptor onDeviceImageQualityAnalysisLoadLogEventDescriptor =
            ProtoDescriptors.withTag(82, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageQualityAnalysisLoadLogEvent"));
    public static final FieldDescriptor onDeviceImageQualityAnalysisLogEventDescriptor =
            ProtoDescriptors.withTag(83, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageQualityAnalysisLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceImageQualityAnalysisLogEventDescriptor =
            ProtoDescriptors.withTag(84, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceImageQualityAnalysisLogEvent"));
    public static final FieldDescriptor imageQualityAnalysisOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(88, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("imageQualityAnalysisOptionalModuleLogEvent"));
    /**
     * From 89 onward, every tag up to 131 is used once, in increasing order down the rest of the
     * file.
     */
    public static final FieldDescriptor imageCaptioningOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(89, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("imageCaptioningOptionalModuleLogEvent"));
    public static final FieldDescriptor onDeviceImageCaptioningCreateLogEventDescriptor =
            ProtoDescriptors.withTag(90, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageCaptioningCreateLogEvent"));
    public static final FieldDescriptor onDeviceImageCaptioningLoadLogEventDescriptor =
            ProtoDescriptors.withTag(91, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageCaptioningLoadLogEvent"));
    public static final FieldDescriptor onDeviceImageCaptioningInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(92, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceImageCaptioningInferenceLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceImageCaptioningInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(93, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceImageCaptioningInferenceLogEvent"));
    public static final FieldDescriptor onDeviceDocumentDetectionCreateLogEventDescriptor =
            ProtoDescriptors.withTag(94, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentDetectionCreateLogEvent"));
    public static final FieldDescriptor onDeviceDocumentDetectionLoadLogEventDescriptor =
            ProtoDescriptors.withTag(95, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentDetectionLoadLogEvent"));
    /**
     * Built directly on the builder with tag 96, between the helper-built 95 and 97.
     */
    public static final FieldDescriptor onDeviceDocumentDetectionLogEventDescriptor =
            FieldDescriptor.builder("onDeviceDocumentDetectionLogEvent")
                    .withProperty(new ProtoFieldTag(96, ProtoIntEncoding.DEFAULT)).build();
    public static final FieldDescriptor aggregatedOnDeviceDocumentDetectionLogEventDescriptor =
            ProtoDescriptors.withTag(97, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceDocumentDetectionLogEvent"));
    public static final FieldDescriptor onDeviceDocumentCroppingCreateLogEventDescriptor =
            ProtoDescriptors.withTag(98, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentCroppingCreateLogEvent"));
    public static final FieldDescriptor onDeviceDocumentCroppingLoadLogEventDescriptor =
            ProtoDescriptors.withTag(99, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentCroppingLoadLogEvent"));
    public static final FieldDescriptor onDeviceDocumentCroppingLogEventDescriptor =
            ProtoDescriptors.withTag(100, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentCroppingLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceDocumentCroppingLogEventDescriptor =
            ProtoDescriptors.withTag(101, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceDocumentCroppingLogEvent"));
    public static final FieldDescriptor onDeviceDocumentEnhancementCreateLogEventDescriptor =
            ProtoDescriptors.withTag(102, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentEnhancementCreateLogEvent"));
    public static final FieldDescriptor onDeviceDocumentEnhancementLoadLogEventDescriptor =
            ProtoDescriptors.withTag(103, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentEnhancementLoadLogEvent"));
    public static final FieldDescriptor onDeviceDocumentEnhancementLogEventDescriptor =
            ProtoDescriptors.withTag(104, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentEnhancementLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceDocumentEnhancementLogEventDescriptor =
            ProtoDescriptors.withTag(105, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceDocumentEnhancementLogEvent"));
    public static final FieldDescriptor scannerAutoZoomEventDescriptor =
            ProtoDescriptors.withTag(106, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("scannerAutoZoomEvent"));
    public static final FieldDescriptor lowLightAutoExposureComputationEventDescriptor =
            ProtoDescriptors.withTag(107, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("lowLightAutoExposureComputationEvent"));
    /**
     * Built directly on the builder with tag 108, in the middle of the low-light group that spans
     * 107 to 109.
     */
    public static final FieldDescriptor lowLightFrameProcessEventDescriptor =
            FieldDescriptor.builder("lowLightFrameProcessEvent")
                    .withProperty(new ProtoFieldTag(108, ProtoIntEncoding.DEFAULT)).build();
    public static final FieldDescriptor lowLightSceneDetectionEventDescriptor =
            ProtoDescriptors.withTag(109, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("lowLightSceneDetectionEvent"));
    public static final FieldDescriptor onDeviceStainRemovalLogEventDescriptor =
            ProtoDescriptors.withTag(110, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceStainRemovalLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceStainRemovalLogEventDescriptor =
            ProtoDescriptors.withTag(111, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceStainRemovalLogEvent"));
    public static final FieldDescriptor stainRemovalOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(112, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("stainRemovalOptionalModuleLogEvent"));
    public static final FieldDescriptor onDeviceShadowRemovalLogEventDescriptor =
            ProtoDescriptors.withTag(113, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceShadowRemovalLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceShadowRemovalLogEventDescriptor =
            ProtoDescriptors.withTag(114, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceShadowRemovalLogEvent"));
    public static final FieldDescriptor shadowRemovalOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(115, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("shadowRemovalOptionalModuleLogEvent"));
    /**
     * Tags 116 to 120 cover the digital-ink and document-scanner start and finish events in
     * sequence.
     */
    public static final FieldDescriptor onDeviceDigitalInkSegmentationLogEventDescriptor =
            ProtoDescriptors.withTag(116, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDigitalInkSegmentationLogEvent"));
    public static final FieldDescriptor onDeviceDocumentScannerStartLogEventDescriptor =
            ProtoDescriptors.withTag(117, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentScannerStartLogEvent"));
    public static final FieldDescriptor onDeviceDocumentScannerFinishLogEventDescriptor =
            ProtoDescriptors.withTag(118, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentScannerFinishLogEvent"));
    public static final FieldDescriptor onDeviceDocumentScannerUiStartLogEventDescriptor =
            ProtoDescriptors.withTag(119, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentScannerUiStartLogEvent"));
    public static final FieldDescriptor onDeviceDocumentScannerUiFinishLogEventDescriptor =
            ProtoDescriptors.withTag(120, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentScannerUiFinishLogEvent"));

    /**
     * Tags 121 to 128 continue without gaps through the scanner UI session and
     * subject-segmentation events.
     */
    public static final FieldDescriptor documentScannerUiOptionalModuleSessionStartLogEventDescriptor =
            ProtoDescriptors.withTag(121, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("documentScannerUiOptionalModuleSessionStartLogEvent"));
    public static final FieldDescriptor documentScannerUiOptionalModuleSessionFinishLogEventDescriptor =
            ProtoDescriptors.withTag(122, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("documentScannerUiOptionalModuleSessionFinishLogEvent"));
    public static final FieldDescriptor onDeviceDocumentScannerUiCreateLogEventDescriptor =
            ProtoDescriptors.withTag(123, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceDocumentScannerUiCreateLogEvent"));
    public static final FieldDescriptor onDeviceSubjectSegmentationCreateLogEventDescriptor =
            ProtoDescriptors.withTag(124, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceSubjectSegmentationCreateLogEvent"));
    public static final FieldDescriptor onDeviceSubjectSegmentationLoadLogEventDescriptor =
            ProtoDescriptors.withTag(125, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceSubjectSegmentationLoadLogEvent"));
    public static final FieldDescriptor onDeviceSubjectSegmentationInferenceLogEventDescriptor =
            ProtoDescriptors.withTag(126, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("onDeviceSubjectSegmentationInferenceLogEvent"));
    public static final FieldDescriptor aggregatedOnDeviceSubjectSegmentationLogEventDescriptor =
            ProtoDescriptors.withTag(127, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("aggregatedOnDeviceSubjectSegmentationLogEvent"));
    public static final FieldDescriptor subjectSegmentationOptionalModuleLogEventDescriptor =
            ProtoDescriptors.withTag(128, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("subjectSegmentationOptionalModuleLogEvent"));

    /**
     * The last three descriptors take 129 to 131, and 131 is the highest field number in the
     * class.
     */
    public static final FieldDescriptor documentScannerUiModuleScreenViewEventDescriptor =
            ProtoDescriptors.withTag(129, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("documentScannerUiModuleScreenViewEvent"));
    public static final FieldDescriptor documentScannerUiModuleScreenClickEventDescriptor =
            ProtoDescriptors.withTag(130, ProtoIntEncoding.DEFAULT, FieldDescriptor.builder("documentScannerUiModuleScreenClickEvent"));
    /**
     * Built on the builder directly with tag 131. Any field added after this one must use a number
     * outside 1 to 131, or one of the unassigned 38, 41 and 43.
     */
    public static final FieldDescriptor documentScannerUiModuleScreenErrorEventDescriptor =
            FieldDescriptor.builder("documentScannerUiModuleScreenErrorEvent")
                    .withProperty(new ProtoFieldTag(131, ProtoIntEncoding.DEFAULT)).build();


    /**
     * Calls add once for each of the 128 descriptors, in the same order they are declared, not in
     * tag order. Protobuf readers accept fields in any order, so for protobuf output this sequence
     * affects only the byte layout, not what a reader decodes.
     */
    @Override
    public final void encode(Object model, Object data) throws IOException {
        // Casting a null model succeeds, but the field read two lines down then throws
        // NullPointerException. A non-null model of any other type fails right here with
        // ClassCastException.
        LogEventData logEventData = (LogEventData) model;
        // The second argument must be the ObjectEncoderContext that collects the fields. Every add
        // call below writes into this one context.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) data;
        SystemInfoData systemInfoData = logEventData.systemInfo;
        // Writes field 1 first, before any other descriptor. Because it is added ahead of all
        // others, an IOException thrown here leaves the context with no field from this event.
        objectEncoderContext.add(systemInfoDescriptor, systemInfoData);
        // Copies the event name unchanged into field 2.
        objectEncoderContext.add(eventNameDescriptor, logEventData.eventName);
        // Always null, independent of the event, so field 37 never carries data from LogEventData.
        objectEncoderContext.add(isThickClientDescriptor, null);
        // Written third even though its tag is 61. This matches the declaration order, where
        // clientType sits with the other top-level fields.
        objectEncoderContext.add(clientTypeDescriptor, logEventData.clientType);
        // From here on, null is passed for every event-specific field this encoder does not fill.
        // Whether a null adds any bytes is left to the context's add method.
        objectEncoderContext.add(modelDownloadLogEventDescriptor, null);
        objectEncoderContext.add(customModelLoadLogEventDescriptor, null);
        objectEncoderContext.add(customModelInferenceLogEventDescriptor, null);
        objectEncoderContext.add(customModelCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceFaceDetectionLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceFaceLoadLogEventDescriptor, null);
        // Reads logEventData.onDeviceTextDetectionLogEvent for tag 6. This is the first event
        // value written after the run of nulls.
        objectEncoderContext.add(onDeviceTextDetectionLogEventDescriptor, logEventData.onDeviceTextDetectionLogEvent);
        // Reads logEventData.onDeviceTextDetectionLoadLogEvent for tag 79, placed right after tag
        // 6 to match the declarations.
        objectEncoderContext.add(onDeviceTextDetectionLoadLogEventDescriptor, logEventData.onDeviceTextDetectionLoadLogEvent);
        objectEncoderContext.add(onDeviceBarcodeDetectionLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceBarcodeLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageLabelCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageLabelLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageLabelDetectionLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceObjectCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceObjectLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceObjectInferenceLogEventDescriptor, null);
        objectEncoderContext.add(onDevicePoseDetectionLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceSegmentationLogEventDescriptor, null);
        // The directly built smart-reply descriptor, tag 19, is passed to add exactly like the
        // helper-built ones.
        objectEncoderContext.add(onDeviceSmartReplyLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceLanguageIdentificationLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceTranslationLogEventDescriptor, null);
        objectEncoderContext.add(cloudFaceDetectionLogEventDescriptor, null);
        objectEncoderContext.add(cloudCropHintDetectionLogEventDescriptor, null);
        objectEncoderContext.add(cloudDocumentTextDetectionLogEventDescriptor, null);
        objectEncoderContext.add(cloudImagePropertiesDetectionLogEventDescriptor, null);
        objectEncoderContext.add(cloudImageLabelDetectionLogEventDescriptor, null);
        objectEncoderContext.add(cloudLandmarkDetectionLogEventDescriptor, null);
        objectEncoderContext.add(cloudLogoDetectionLogEventDescriptor, null);
        objectEncoderContext.add(cloudSafeSearchDetectionLogEventDescriptor, null);
        objectEncoderContext.add(cloudTextDetectionLogEventDescriptor, null);
        // Null for tag 17, which ends the cloud run of 8 to 17.
        objectEncoderContext.add(cloudWebSearchDetectionLogEventDescriptor, null);
        objectEncoderContext.add(automlImageLabelingCreateLogEventDescriptor, null);
        objectEncoderContext.add(automlImageLabelingLoadLogEventDescriptor, null);
        objectEncoderContext.add(automlImageLabelingInferenceLogEventDescriptor, null);
        objectEncoderContext.add(isModelDownloadedLogEventDescriptor, null);
        // Null for tag 40, the last of the model-management fields before the aggregated block.
        objectEncoderContext.add(deleteModelLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedAutomlImageLabelingInferenceLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedCustomModelInferenceLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceFaceDetectionLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceBarcodeDetectionLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceImageLabelDetectionLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceObjectInferenceLogEventDescriptor, null);
        // The sixth and last value taken from the event, tag 36. Every add after this line passes
        // null.
        objectEncoderContext.add(aggregatedOnDeviceTextDetectionLogEventDescriptor, logEventData.aggregatedOnDeviceTextDetectionLogEvent);
        objectEncoderContext.add(aggregatedOnDevicePoseDetectionLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceSegmentationLogEventDescriptor, null);
        // Null for tag 69, added in its declaration position even though its number is higher than
        // the fields that follow.
        objectEncoderContext.add(pipelineAccelerationInferenceEventsDescriptor, null);
        objectEncoderContext.add(remoteConfigLogEventDescriptor, null);
        objectEncoderContext.add(inputImageConstructionLogEventDescriptor, null);
        objectEncoderContext.add(leakedHandleEventDescriptor, null);
        objectEncoderContext.add(cameraSourceLogEventDescriptor, null);
        objectEncoderContext.add(imageLabelOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(languageIdentificationOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(faceDetectionOptionalModuleLogEventDescriptor, null);
        // Null for tag 85, the directly built document-detection module descriptor.
        objectEncoderContext.add(documentDetectionOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(documentCroppingOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(documentEnhancementOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(nlClassifierOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(nlClassifierClientLibraryLogEventDescriptor, null);
        objectEncoderContext.add(accelerationAllowlistLogEventDescriptor, null);
        objectEncoderContext.add(toxicityDetectionCreateEventDescriptor, null);
        objectEncoderContext.add(toxicityDetectionLoadEventDescriptor, null);
        objectEncoderContext.add(toxicityDetectionInferenceEventDescriptor, null);
        objectEncoderContext.add(barcodeDetectionOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(customImageLabelOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(codeScannerScanApiEventDescriptor, null);
        // Null for tag 68, the directly built code-scanner module descriptor.
        objectEncoderContext.add(codeScannerOptionalModuleEventDescriptor, null);
        objectEncoderContext.add(onDeviceExplicitContentCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceExplicitContentLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceExplicitContentInferenceLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceExplicitContentLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceFaceMeshCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceFaceMeshLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceFaceMeshLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceFaceMeshLogEventDescriptor, null);
        objectEncoderContext.add(smartReplyOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(textDetectionOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageQualityAnalysisCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageQualityAnalysisLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageQualityAnalysisLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceImageQualityAnalysisLogEventDescriptor, null);
        objectEncoderContext.add(imageQualityAnalysisOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(imageCaptioningOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageCaptioningCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageCaptioningLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceImageCaptioningInferenceLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceImageCaptioningInferenceLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentDetectionCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentDetectionLoadLogEventDescriptor, null);
        // Null for tag 96, another directly built descriptor.
        objectEncoderContext.add(onDeviceDocumentDetectionLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceDocumentDetectionLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentCroppingCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentCroppingLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentCroppingLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceDocumentCroppingLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentEnhancementCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentEnhancementLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentEnhancementLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceDocumentEnhancementLogEventDescriptor, null);
        objectEncoderContext.add(scannerAutoZoomEventDescriptor, null);
        objectEncoderContext.add(lowLightAutoExposureComputationEventDescriptor, null);
        // Null for tag 108, in the middle of the low-light group.
        objectEncoderContext.add(lowLightFrameProcessEventDescriptor, null);
        objectEncoderContext.add(lowLightSceneDetectionEventDescriptor, null);
        objectEncoderContext.add(onDeviceStainRemovalLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceStainRemovalLogEventDescriptor, null);
        objectEncoderContext.add(stainRemovalOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceShadowRemovalLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceShadowRemovalLogEventDescriptor, null);
        objectEncoderContext.add(shadowRemovalOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDigitalInkSegmentationLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentScannerStartLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentScannerFinishLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentScannerUiStartLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceDocumentScannerUiFinishLogEventDescriptor, null);
        objectEncoderContext.add(documentScannerUiOptionalModuleSessionStartLogEventDescriptor, null);
        objectEncoderContext.add(documentScannerUiOptionalModuleSessionFinishLogEventDescriptor, null);
        // Null for tag 123. From this point the adds follow tags 124 to 131 in increasing order.
        objectEncoderContext.add(onDeviceDocumentScannerUiCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceSubjectSegmentationCreateLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceSubjectSegmentationLoadLogEventDescriptor, null);
        objectEncoderContext.add(onDeviceSubjectSegmentationInferenceLogEventDescriptor, null);
        objectEncoderContext.add(aggregatedOnDeviceSubjectSegmentationLogEventDescriptor, null);
        objectEncoderContext.add(subjectSegmentationOptionalModuleLogEventDescriptor, null);
        objectEncoderContext.add(documentScannerUiModuleScreenViewEventDescriptor, null);
        objectEncoderContext.add(documentScannerUiModuleScreenClickEventDescriptor, null);
        // The final add, for tag 131. If any add throws IOException partway through, the remaining
        // calls are skipped and the exception goes to the caller, leaving whatever the context had
        // already received.
        objectEncoderContext.add(documentScannerUiModuleScreenErrorEventDescriptor, null);
    }
}

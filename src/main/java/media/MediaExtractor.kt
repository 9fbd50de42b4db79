package media

/** Media3's extractor under the app's name. */
typealias MediaExtractor = androidx.media3.extractor.Extractor

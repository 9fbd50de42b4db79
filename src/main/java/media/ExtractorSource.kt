package media

/** Media3's extractors factory under the app's name. */
typealias ExtractorSource = androidx.media3.extractor.ExtractorsFactory

package stream

/** Media3's MPEG transport stream extractor. */
typealias StreamExtractor = androidx.media3.extractor.ts.TsExtractor

package track

/** Media3's MP3 extractor, for a file of one audio track. */
typealias TrackExtractor = androidx.media3.extractor.mp3.Mp3Extractor

package app.extractor

typealias SeekIndex = androidx.media3.extractor.SeekMap

typealias TrackWriter = androidx.media3.extractor.TrackOutput

typealias TrackOutput = androidx.media3.extractor.TrackOutput

typealias DiscardingTrackWriter = androidx.media3.extractor.DiscardingTrackOutput

typealias DummyTrackOutput = androidx.media3.extractor.DiscardingTrackOutput

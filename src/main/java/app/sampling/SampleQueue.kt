package app.sampling

typealias SampleQueue = androidx.media3.exoplayer.source.SampleQueue

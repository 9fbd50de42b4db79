package app.retry

typealias FallbackChoice = androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection

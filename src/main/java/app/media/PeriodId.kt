package app.media

typealias PeriodId = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId

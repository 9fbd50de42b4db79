package media

typealias Format = androidx.media3.common.Format
typealias VideoSize = androidx.media3.common.VideoSize

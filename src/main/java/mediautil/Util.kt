package mediautil

typealias Util = androidx.media3.common.util.Util

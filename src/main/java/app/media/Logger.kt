package app.media

typealias MalformedMediaException = androidx.media3.common.ParserException

object Logger {
    @JvmStatic
    fun warn(tag: String, message: String) {
        androidx.media3.common.util.Log.w(tag, message)
    }
}

package Oe

import java.io.IOException

/** An RTSP playback failure. */
open class d_2(message: String, cause: Throwable?) : IOException(message, cause)

/*
 * Parses a SmoothStreaming manifest in one pass, reading the root element's attributes and each
 * StreamIndex element's attributes.
 */
package d3

import org.xmlpull.v1.XmlPullParser

/** A SmoothStreaming manifest: its version, time scale, duration and stream indexes. */
data class c_2(
    val majorVersion: Int,
    val minorVersion: Int,
    val timeScale: Long,
    val duration: Long,
    val isLive: Boolean,
    val streams: List<Stream>,
) {
    data class Stream(val type: String, val url: String?, val chunkCount: Int)
}

/** Parses a SmoothStreamingMedia document found at baseUri. */
class g_2(private val baseUri: String) {
    fun e(parser: XmlPullParser): Any {
        var manifest: c_2? = null
        // This one list goes into the manifest, so StreamIndex elements found after the root tag
        // still show up in its streams.
        val streams = ArrayList<c_2.Stream>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // A missing or non-numeric MajorVersion, MinorVersion or Duration throws; TimeScale
            // defaults to 10_000_000 and Chunks to 0, Url may be null, and IsLive is true only for
            // "true", ignoring letter case.
            when (parser.name) {
                "SmoothStreamingMedia" -> manifest = c_2(
                    parser.getAttributeValue(null, "MajorVersion").toInt(),
                    parser.getAttributeValue(null, "MinorVersion").toInt(),
                    parser.getAttributeValue(null, "TimeScale")?.toLong() ?: 10_000_000L,
                    parser.getAttributeValue(null, "Duration").toLong(),
                    parser.getAttributeValue(null, "IsLive").toBoolean(),
                    streams,
                )
                "StreamIndex" -> streams.add(c_2.Stream(
                    parser.getAttributeValue(null, "Type"),
                    parser.getAttributeValue(null, "Url"),
                    parser.getAttributeValue(null, "Chunks")?.toInt() ?: 0,
                ))
            }
        }
        // A document with no SmoothStreamingMedia start tag gives a malformed-manifest
        // ParserException that names baseUri.
        return manifest ?: throw androidx.media3.common.ParserException.createForMalformedManifest("No SmoothStreamingMedia in $baseUri", null)
    }
}

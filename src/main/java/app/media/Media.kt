/*
 * Thin wrappers over Media3: a format's sample MIME type, Media3's image MIME check, and the nil
 * UUID as a default.
 */
package app.media

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes

/** A track's format. */
class TrackFormat(@JvmField val format: Format) {
    val mimeType: String? get() = format.sampleMimeType
}

object MimeTypeUtil {
    fun isImage(mimeType: String?): Boolean = MimeTypes.isImage(mimeType)
}

object MediaConstants {
    val defaultUuid = C.UUID_NIL
}

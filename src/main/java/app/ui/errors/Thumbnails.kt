/*
 * Describes a video to take a thumbnail of, and the callback that gets either the bytes or an
 * error reason, message and optional details.
 */
package app.ui.errors

import android.net.Uri

/** The video to take a thumbnail of; [signatureKey] tells apart versions of the same [uri]. */
class ThumbnailSource(val uri: Uri, val signatureKey: Any)

/** Receives the thumbnail's bytes, or why it could not be made. */
interface ThumbnailCallback {
    fun onBytes(bytes: ByteArray)

    fun onError(reason: String, message: String, details: Any?)
}

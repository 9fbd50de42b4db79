/*
 * Decodes one video frame through Glide into a bitmap of the requested size, compresses it, and
 * reports either the bytes or an error through the callback. The calling thread blocks until the
 * bitmap arrives.
 */
package app.ui.errors

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import java.io.ByteArrayOutputStream

/**
 * Loads video thumbnails using Glide library.
 */
object ThumbnailLoader {
    /**
     * Loads a thumbnail from a video with the given settings.
     */
    fun loadThumbnail(
        context: Context,
        source: ThumbnailSource,
        width: Int,
        height: Int,
        format: Bitmap.CompressFormat,
        quality: Int,
        frameTimeUs: Long,
        callback: ThumbnailCallback
    ) {
        try {
            // TARGET_FRAME selects the frame at frameTimeUs microseconds. The signature key joins
            // the cache key, so a new key skips cached thumbnails for the same uri.
            val request = Glide.with(context)
                .asBitmap()
                .apply(RequestOptions().set(VideoDecoder.TARGET_FRAME, frameTimeUs).priority(Priority.IMMEDIATE))
                .load(source.uri)
                .signature(ObjectKey(source.signatureKey))
                .submit(width, height)

            // Blocks until decoding finishes, and any failure is thrown into the catch.
            val bitmap = request.get()

            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(format, quality, byteArrayOutputStream)

            callback.onBytes(byteArrayOutputStream.toByteArray())

        } catch (error: Exception) {
            // Every exception is reported as one error with its text, and details is always null.
            callback.onError(
                reason = "Thumbnail request error",
                message = error.toString(),
                details = null
            )
        }
    }
}

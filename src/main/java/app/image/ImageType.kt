/*
 * Pairs each cached image format with the URL endings that identify it and the
 * Bitmap.CompressFormat used to write it; all() returns every entry in declaration order.
 */
package app.image

import android.graphics.Bitmap

/** The image formats that the cache stores, each with the URL endings that name it. */
enum class ImageType(private val patterns: List<String>?, private val format: Bitmap.CompressFormat) {
    Png(listOf(".png"), Bitmap.CompressFormat.PNG),
    Jpeg(listOf(".jpg", ".jpeg"), Bitmap.CompressFormat.JPEG),
    Webp(listOf(".webp"), Bitmap.CompressFormat.WEBP);

    fun patterns(): List<String>? = patterns

    fun compressFormat(): Bitmap.CompressFormat = format

    companion object {
        fun all(): List<ImageType> = entries
    }
}

/*
 * Hands encoding to a BitmapEncoder that the constructor can replace; encode returns the encoder's
 * result unchanged.
 */
package app.imageencode

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/** Writes a bitmap resource to a file with Glide's bitmap encoder; no options means the defaults. */
class ImageWriter(private val encoder: BitmapEncoder = BitmapEncoder()) {
    fun encode(request: BitmapResource, file: java.io.File, options: Options?) = encoder.encode(request, file, options ?: Options())
}

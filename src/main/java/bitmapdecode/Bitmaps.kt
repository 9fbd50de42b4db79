/*
 * Supports bitmap decoding: a buffered stream whose internals the decoder's callbacks can reach,
 * the decoder's callback interface, and a drawable resource sized at four bytes per pixel.
 */
package bitmapdecode

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import bitmappool.BitmapRecycler
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream

/** A buffered stream whose mark limit and buffer the decoder's callbacks reach. */
class BufferedImageStream(input: InputStream, size: Int) : BufferedInputStream(input, size) {
    /**
     * Exposes BufferedInputStream's protected marklimit, so callbacks can widen how far the stream
     * may read before a mark is lost.
     */
    var markLimit: Int
        get() = marklimit
        set(value) {
            marklimit = value
        }

    /**
     * Read it each time, because the stream may swap buf for a larger array as it fills.
     */
    val buffer: ByteArray get() = buf
}

/** What the bitmap decoder reports while it decodes. */
interface DecodeListener {
    fun onBoundsObtained()

    @Throws(IOException::class)
    fun onDecodeFinished(bitmap: Bitmap?, pool: BitmapRecycler)
}

/** A decoded drawable; kind 2 is an animated one, which is stopped when recycled. */
class DrawableResource(drawable: Drawable, private val kind: Int) :
    com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable>(drawable) {
    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    /**
     * A 100 by 50 drawable reports 100 × 50 × 4 = 20000.
     */
    override fun getSize() = drawable.intrinsicWidth * drawable.intrinsicHeight * 4

    override fun recycle() {
        // Only kind 2 is stopped, and the cast throws if that drawable is not Animatable.
        if (kind == 2) (drawable as Animatable).stop()
    }
}

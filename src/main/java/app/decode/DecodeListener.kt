/*
 * Two callbacks. onDecoded receives the bitmap together with a Glide BitmapPool, passed as
 * callback.
 */
package app.decode

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/** Told when a decoder has read an image's bounds and when it has decoded the bitmap. */
interface DecodeListener {
    fun onBoundsRead()

    fun onDecoded(bitmap: Bitmap, callback: BitmapPool)
}

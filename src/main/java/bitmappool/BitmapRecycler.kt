/*
 * Hands a bitmap back to Glide's BitmapPool so that a later decode can reuse it.
 */
package bitmappool

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/** Gives bitmaps back to the image loader's pool. */
class BitmapRecycler(private val pool: BitmapPool) {
    fun recycle(bitmap: Bitmap) = pool.put(bitmap)
}

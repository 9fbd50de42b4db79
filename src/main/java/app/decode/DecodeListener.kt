package app.decode

import android.graphics.Bitmap
import app.bitmap.BitmapCache

/** Told when a decoder has read an image's bounds and when it has decoded the bitmap. */
interface DecodeListener {
    fun onBoundsRead()

    fun onDecoded(bitmap: Bitmap, callback: BitmapCache)
}

/*
 * An LruCache that measures entries in KB to match maxSizeKb. sizeOf rounds down, so 4096 bytes
 * count as 4.
 */
package app.image

import android.graphics.Bitmap
import android.util.LruCache

/** Bitmaps kept in memory up to a size in KB, least recently used first out. */
class BitmapMemoryCache(maxSizeKb: Int, private val kind: Int) : LruCache<String, Bitmap>(maxSizeKb) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
}

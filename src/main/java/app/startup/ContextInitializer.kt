/*
 * When invoked, opens a 10 MiB (10,485,760 byte) image disk cache in the context's cache
 * directory, returning null if opening throws.
 */
package app.startup

import android.content.Context
import app.imagecache.DiskCache
import java.io.File

/** Makes a context's image disk cache (kind 12), or null when it cannot be opened. */
class ContextInitializer(private val owner: Any?, private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        runCatching { DiskCache.open(File(context.cacheDir, "stripe_image_disk_cache"), 10L * 1024 * 1024) }.getOrNull()
}

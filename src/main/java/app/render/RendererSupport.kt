/*
 * Forwards four support levels to media3's RendererCapabilities.create, which packs them into the
 * single int flags value renderers report.
 */
package app.render

import androidx.media3.exoplayer.RendererCapabilities

object RendererSupport {
    /** Packs format, adaptive, tunneling and hardware-acceleration support as media3 does. */
    fun create(format: Int, adaptive: Int, tunneling: Int, hardware: Int): Int =
        RendererCapabilities.create(format, adaptive, tunneling, hardware)
}

/*
 * Reads the current Material theme's colours for callers that handle colours as Longs. a.current
 * wraps MaterialTheme.colors in a Palette whose getters return packed bits, except g, which
 * returns the Color itself. b packs the content colour chosen for a packed colour.
 */
package t0

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

object Y_2 {
    /** The theme's colours. */
    object a {
        val current: Palette
            @Composable @ReadOnlyComposable get() = Palette(MaterialTheme.colors)
    }

    /** The colour that reads on color (packed) in the theme (Compose's contentColorFor). */
    @Composable
    @ReadOnlyComposable
    fun b(color: Long): Long = contentColorFor(Color(color.toULong())).packed

    /** The theme's colours; f, h and i give them packed, as Compose keeps a Color. */
    class Palette(private val colors: Colors) {
        fun f(): Long = colors.onSurface.packed

        fun g(): Color = colors.primary

        fun h(): Long = colors.secondary.packed

        fun i(): Long = colors.surface.packed

        fun j(): Boolean = colors.isLight
    }
}

/**
 * Keeps the same bits as the Color's ULong, so Color(x.toULong()) restores the colour.
 */
internal val Color.packed: Long get() = value.toLong()

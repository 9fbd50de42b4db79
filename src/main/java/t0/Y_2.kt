package t0

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

object Y_2 {
    /** The theme's colours. */
    object a {
        val current: Palette
            @Composable @ReadOnlyComposable get() = Palette(MaterialTheme.colors)
    }

    class Palette(private val colors: Colors) {
        fun g(): Color = colors.primary
    }
}

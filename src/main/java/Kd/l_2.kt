package Kd

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

object l_2 {
    /** Whether the colour is light, so dark content reads on it. */
    fun o(color: Color): Boolean = color.luminance() > 0.5f

    /** The text colours of the composition that composer composes: e is its content's colour. */
    @OptIn(InternalComposeApi::class)
    fun j(composer: Composer) = TextColors(composer.consume(LocalContentColor))

    class TextColors(val e: Color)
}

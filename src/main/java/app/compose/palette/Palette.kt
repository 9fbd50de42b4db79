package app.compose.palette

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's palette: the background of its screens and sheets. */
class Palette(val background: Color)

/** The palette here: white unless a screen provides its own. */
val LocalPalette = staticCompositionLocalOf { Palette(Color.White) }

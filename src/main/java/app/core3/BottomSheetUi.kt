/*
 * Wraps modal bottom sheets in one shared style: a radius of 20, the palette background as the
 * surface, and a black scrim whose alpha depends on dark mode. It also packs two non-negative ints
 * into a Long.
 */
package app.core3

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import app.compose.palette.LocalPalette
import app.flutter.support.ModalSheet
import app.flutter.support.SheetDefaults
import app.sheet.BottomSheetNavigator
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.sheet.SheetStyle
import app.ui.errors.ThemeMode

@Composable
fun BottomSheetModal(state: ModalBottomSheetState, modifier: Modifier = Modifier, onDismissed: () -> Unit, content: @Composable () -> Unit) =
    ModalSheet(state, bottomSheetShape(), modifier, onDismissed, content)

@Composable
fun BottomSheetHost(bottomSheetNavigator: BottomSheetNavigator, content: @Composable () -> Unit) {
    val style = bottomSheetShape()
    // The content color comes from contentColorFor applied to the sheet background.
    ModalHost(bottomSheetNavigator, null, style.shape, 0f, style.backgroundColor, contentColorFor(style.backgroundColor), style.scrimColor, content)
}

internal fun packRange(start: Int, endExclusive: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $endExclusive]" }
    require(endExclusive >= 0) { "end cannot be negative. [start: $start, end: $endExclusive]" }

    // Start fills the high 32 bits and end fills the low 32, e.g. start 3 and end 7 give
    // 12884901895; negative inputs fail the checks above with IllegalArgumentException.
    return start.toLong() shl 32 or (endExclusive.toLong() and 0xFFFFFFFFL)
}

@Composable
fun bottomSheetShape(): SheetStyle {
    val opacity = if (ThemeMode.isDark) 0.48f else 0.32f
    val radius = 20f
    val theme = LocalPalette.current
    val color = Color.Black.copy(alpha = opacity)
    val surface = theme.background
    return SheetDefaults.style(radius, surface, color)
}

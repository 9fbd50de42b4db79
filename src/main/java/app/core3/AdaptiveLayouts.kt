/*
 * Draws the controller's segments that are not hidden as a full-width row of equal-weight items
 * with dividers between them, and picks size factors from the luminance of the current content
 * color. Each segment gets a callback that stores a height into one shared state, and the dividers
 * read that state for their height. The three size functions only fix the pair of numbers that
 * adaptiveSize chooses from.
 */
package app.core3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import app.compose.elements.SegmentController
import app.compose.elements.SegmentStyle
import app.compose.theme.themeColors
import app.compose.theme.themeShapes

@Composable
internal fun SegmentedRow(enabled: Boolean, controller: SegmentController, hiddenIds: Set<Any>, style: SegmentStyle) {
    // Hidden segments are dropped first, so first, last and the divider count follow only the
    // visible ones; with none left, nothing is drawn.
    controller.segments.filterNot { it.identifier in hiddenIds }.let { segments ->
        // Height measured from the segments, used for the dividers between them
        remember { mutableStateOf(Dp(0f)) }.let { split ->
            val rtl = LocalLayoutDirection.current != LayoutDirection.Ltr
            val density = LocalDensity.current.density
            if (segments.isNotEmpty()) {
                Row(Modifier.fillMaxWidth(1.0f), Arrangement.Start, Alignment.Top) {
                    segments.forEachIndexed { index, s ->
                        val last = index == segments.lastIndex
                        val first = index == 0

                        // The last-segment check wins over direction: a lone segment gets ends 6
                        // and begins 5, while a middle segment gets ends 4 and begins 3
                        // left-to-right, or 3 and 4 right-to-left.
                        val ends = when {
                            last -> 6
                            rtl -> 3
                            else -> 4
                        }
                        val begins = when {
                            first -> 5
                            rtl -> 4
                            else -> 3
                        }
                        // Each segment takes an equal share of the row
                        val weight = 1.0f / segments.size
                        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                        val weighted = Modifier.weight(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)

                        // The remembered callback divides the height by density, e.g. 96 px at
                        // density 2.0 gives 48 dp; all segments write the same state, so the last
                        // write wins.
                        SegmentItem(enabled, s, d1.c0_2.i(weighted, remember { { size -> split.value = Dp(size.height / density) } }), hiddenIds, style, ends, begins)
                        if (!last) {
                            // A row of n segments gets n - 1 dividers, and they stay 0 dp tall
                            // until a height is written.
                            SegmentDivider(Modifier.height(split.value).width(themeShapes().borderWidth), themeColors().divider)
                        }
                    }
                }
            }
        }
    }
}

// Picks one of the two values from the theme and the luminance of the content color
@Composable
internal fun adaptiveSize(default: Float, small: Float): Float {
    val contentColor = LocalContentColor.current
    return when {
        // At a luminance of exactly 0.5 both branches give small; white content (1.0) gives
        // default when j() is true and small otherwise.
        t0.Y_2.a.current.j() -> !(contentColor.luminance() > 0.5)
        else -> !(contentColor.luminance() < 0.5)
    }.let { if (it) small else default }
}

@Composable
internal fun smallSize(block: Int): Float = adaptiveSize(0.38f, 0.38f) // small for everything

@Composable
internal fun largeSize(block: Int): Float = adaptiveSize(1f, 0.87f)

@Composable
internal fun mediumSize(): Float = adaptiveSize(0.74f, 0.6f)

/*
 * Calls drawPath with defaults taken from a bit mask. Bit value 4 forces alpha to 1. Bit value 8,
 * or a null style, forces Fill. For example, defaults 12 with alpha 0.5 and a Stroke draws the
 * path filled and opaque.
 */
package S0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

object d_2 {
    /** Draws path filled with brush (DrawScope.drawPath); defaults bit 2 takes full alpha, bit 3 a fill. */
    fun u(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, defaults: Int) =
        scope.drawPath(
            path,
            brush,
            if (defaults and 4 != 0) 1f else alpha,
            if (defaults and 8 != 0 || style == null) Fill else style,
        )
}

package t0

import androidx.compose.material.CheckboxColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle

/** The colour that content is drawn in here (Compose's LocalContentColor). */
object f0_2 {
    object a {
        val current: ContentColor
            @Composable @ReadOnlyComposable get() = ContentColor(LocalContentColor.current)
    }

    class ContentColor(val a: Color)
}

/** The theme's shapes (Compose's LocalShapes); b is the one for small components. */
object N1_2 {
    object a {
        val current: ThemeShapes
            @Composable @ReadOnlyComposable get() = ThemeShapes(MaterialTheme.shapes)
    }

    class ThemeShapes(shapes: Shapes) {
        val b = shapes.small
    }
}

/** The theme's text styles; g is the one of a text field's input and hint. */
object N0_2 {
    @Composable
    @ReadOnlyComposable
    fun d() = ThemeTypography(MaterialTheme.typography)

    class ThemeTypography(typography: Typography) {
        val g = typography.subtitle1
    }
}

object A2_2 {
    /** Material's Text. */
    @Composable
    fun b(text: String, modifier: Modifier, color: Color, style: TextStyle) = Text(text, modifier, color = color, style = style)
}

/**
 * A checkbox's colours, packed: the checkmark when checked and unchecked, the box when checked, unchecked,
 * disabled checked, disabled unchecked and disabled indeterminate, and the border in the same states.
 */
class l0_2(
    private val checkedCheckmark: Long,
    private val uncheckedCheckmark: Long,
    private val checkedBox: Long,
    private val uncheckedBox: Long,
    private val disabledCheckedBox: Long,
    private val disabledUncheckedBox: Long,
    private val disabledIndeterminateBox: Long,
    private val checkedBorder: Long,
    private val uncheckedBorder: Long,
    private val disabledBorder: Long,
    private val disabledIndeterminateBorder: Long,
) : CheckboxColors {
    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> =
        color(if (state == ToggleableState.Off) uncheckedCheckmark else checkedCheckmark)

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> = color(
        when {
            enabled -> if (state == ToggleableState.Off) uncheckedBox else checkedBox
            state == ToggleableState.On -> disabledCheckedBox
            state == ToggleableState.Off -> disabledUncheckedBox
            else -> disabledIndeterminateBox
        }
    )

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> = color(
        when {
            enabled -> if (state == ToggleableState.Off) uncheckedBorder else checkedBorder
            state == ToggleableState.Indeterminate -> disabledIndeterminateBorder
            else -> disabledBorder
        }
    )

    @Composable
    private fun color(packed: Long) = rememberUpdatedState(Color(packed.toULong()))
}

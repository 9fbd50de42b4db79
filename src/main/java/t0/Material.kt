/*
 * Serves Compose Material's CheckboxColors from eleven colours stored as packed Longs. Each
 * override picks one Long from the enabled flag and the ToggleableState. color then turns it back
 * into a Color held in state remembered at that call site, which rememberUpdatedState refreshes on
 * each recomposition.
 */
package t0

import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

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
    /**
     * enabled is not consulted: Off takes the unchecked colour, while On and Indeterminate take
     * the checked one.
     */
    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> =
        color(if (state == ToggleableState.Off) uncheckedCheckmark else checkedCheckmark)

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> = color(
        when {
            // When enabled, Indeterminate shares the checked colour, because only Off is told
            // apart.
            enabled -> if (state == ToggleableState.Off) uncheckedBox else checkedBox
            state == ToggleableState.On -> disabledCheckedBox
            // A disabled Indeterminate box fails both checks above and ends at
            // disabledIndeterminateBox.
            state == ToggleableState.Off -> disabledUncheckedBox
            else -> disabledIndeterminateBox
        }
    )

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> = color(
        when {
            enabled -> if (state == ToggleableState.Off) uncheckedBorder else checkedBorder
            // Disabled On and Off both fall through to disabledBorder.
            state == ToggleableState.Indeterminate -> disabledIndeterminateBorder
            else -> disabledBorder
        }
    )

    @Composable
    private fun color(packed: Long) = rememberUpdatedState(Color(packed.toULong()))
}

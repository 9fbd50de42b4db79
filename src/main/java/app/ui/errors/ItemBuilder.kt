/*
 * Draws a checkable form element: a checkbox beside its label, hint and detail, bound to the
 * element state's selected flag. When it is not visible nothing is drawn, but the restart group
 * still opens and closes, so a later recomposition with visible true can draw it.
 */
@file:JvmName("ItemBuilder")

package app.ui.errors

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import app.compose.elements.AppComponentHolder
import app.compose.elements.ElementSpec
import app.compose.elements.FieldDetail
import app.compose.elements.FieldHint
import app.compose.elements.FieldStyle
import app.ui.forms.SwitchLambda
import states.ElementState

private const val ITEM_KEY = 0x49420001

/** A form element the user can check, with its hint and detail; shown while [visible]. */
@Composable
@NonRestartableComposable
fun build(
    enabled: Boolean,
    state: ElementState,
    active: Boolean,
    visible: Boolean,
    holder: AppComponentHolder,
    secondHolder: AppComponentHolder,
    style: FieldStyle,
    spec: ElementSpec,
    hint: FieldHint,
    detail: FieldDetail,
) {
    val composer = currentComposer.startRestartGroup(ITEM_KEY)
    if (visible) {
        Row {
            // The box takes input only when both enabled and active are true, and ticking it
            // writes straight into state.selected.
            Checkbox(state.selected, { state.selected = it }, enabled = enabled && active)
            Column {
                Text(spec.label, style = style.textStyle)
                Text(hint.text)
                Text(detail.text)
            }
        }
    }
    composer.restartWith(SwitchLambda(enabled, state, active, visible, holder, secondHolder, style, spec, hint, detail, 0))
}

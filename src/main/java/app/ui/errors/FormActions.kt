/*
 * Draws a row holding a save toggle and its label, and keeps the toggle's value in the form model.
 * Each change writes form.saving first and then calls onChange. The whole call is recorded as a
 * restart group, so Compose can run it again with the same arguments.
 */
@file:JvmName("FormActions")

package app.ui.errors

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import app.ui.forms.ActionLambda
import app.ui.forms.ActionModel
import app.ui.forms.SaveOption
import app.ui.forms.SaveOptionMapper
import functions.ActionHandler2
import session.FormModel
import session.SessionState

private const val ACTIONS_KEY = 0x46410001

/**
 * The form's own save choice, labelled by [action]: a checkbox where it stands instead of the usual
 * save-for-future-use choice, a switch where it stands beside it. Each change goes to [onChange].
 */
@Composable
@NonRestartableComposable
fun build(
    action: ActionModel,
    form: FormModel,
    session: SessionState?,
    saveOption: SaveOption,
    enabled: Boolean,
    onChange: ActionHandler2,
) {
    val composer = currentComposer.startRestartGroup(ACTIONS_KEY)
    // The form is updated before onChange runs, so a handler that reads form.saving already sees
    // the new value.
    val change = { saving: Boolean -> form.saving = saving; onChange.invoke(saving) }
    Row {
        // Only a mapped value of 1 draws a checkbox; every other save option falls back to a
        // switch.
        when (SaveOptionMapper.`$SwitchMap$app$ui$forms$SaveOption`[saveOption.ordinal]) {
            1 -> Checkbox(form.saving, { change(it) }, enabled = enabled)
            else -> Switch(form.saving, { change(it) }, enabled = enabled)
        }
        Text(action.label)
    }
    composer.restartWith(ActionLambda(action, form, session, saveOption, enabled, onChange, 0))
}

/*
 * Builds form pieces for Compose. build and buildLast both draw a single-line, full-width
 * TextField through field, which writes each edit back into the FieldModel; buildLast wires the
 * Done key to the form's action. buildRow shows two models' texts side by side with an optional
 * error, and buildFooter a text button handing its element to onSelected; both open restart groups
 * under their own keys and close them with restartWith.
 */
@file:JvmName("FieldBuilder")

package app.ui.errors

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.compose.elements.FieldModel
import app.compose.elements.FieldStyle
import app.core.VariantHolder
import app.ui.forms.BranchLambda
import app.ui.forms.Callback
import app.ui.forms.FormElement
import app.ui.forms.SwitchLambda
import functions.ActionHandler
import functions.ActionHandler2
import phases.FieldPhase
import slots.ErrorSlot
import spacing.Spacing

/**
 * Distinct keys keep the row's and footer's restart groups apart.
 */
private const val ROW_KEY = 0x46420001
private const val FOOTER_KEY = 0x46420002

/** Ends a form piece's restart group: when what the piece read changes, [restart] composes it again. */
internal fun Composer.restartWith(restart: (Any?, Any?) -> Any?) {
    // endRestartGroup gives null when the group needs no restart scope, and then no lambda is
    // kept; otherwise the lambda recomposes the piece with the composer and changed flags Compose
    // passes.
    endRestartGroup()?.updateScope { composer, changed -> restart.invoke(composer, changed) }
}

/** A text field of a form, whose keyboard action key does [imeAction]. */
@Composable
@JvmName("build")
fun build(
    enabled: Boolean,
    model: FieldModel,
    phase: FieldPhase,
    imeAction: ImeAction,
    spacing: Spacing,
    callback: Callback = Callback.primary,
) = field(enabled, model, imeAction, spacing, KeyboardActions.Default)

/** A form's last field, whose keyboard action (Done) runs the form's [action]. */
@Composable
@JvmName("buildLast")
fun buildLast(enabled: Boolean, model: FieldModel, spacing: Spacing, action: ActionHandler) =
    field(enabled, model, ImeAction.Done, spacing, KeyboardActions(onDone = { action.invoke() }))

/**
 * imeAction picks the keyboard's action key and actions what pressing it does; build passes
 * KeyboardActions.Default, so its key gets Compose's default handling.
 */
@Composable
private fun field(enabled: Boolean, model: FieldModel, imeAction: ImeAction, spacing: Spacing, actions: KeyboardActions) {
    TextField(
        value = model.text,
        onValueChange = { model.text = it },
        modifier = Modifier.fillMaxWidth().padding(spacing.padding),
        enabled = enabled,
        label = { Text(model.label) },
        keyboardOptions = KeyboardOptions(imeAction = imeAction),
        keyboardActions = actions,
        singleLine = true,
    )
}

/** What the user entered in a form's two fields, side by side, with the form's error when [visible]. */
@Composable
@NonRestartableComposable
fun buildRow(
    variant: VariantHolder,
    model: FieldModel,
    style: FieldStyle,
    secondaryModel: FieldModel,
    enabled: Boolean,
    phase: FieldPhase,
    active: Boolean,
    visible: Boolean,
    errorSlot: ErrorSlot?,
    modifier: Modifier,
) {
    val composer = currentComposer.startRestartGroup(ROW_KEY)
    Column(modifier) {
        Row {
            // Both texts share one style, with no separator between them.
            Text(model.text, style = style.textStyle)
            Text(secondaryModel.text, style = style.textStyle)
        }
        // The error shows only when visible is true and errorSlot is non-null.
        if (visible) errorSlot?.Show()
    }
    composer.restartWith(SwitchLambda(variant, model, style, secondaryModel, enabled, phase, active, visible, errorSlot, modifier, 0))
}

/** A link under a form that picks [element]. */
@Composable
@NonRestartableComposable
fun buildFooter(element: FormElement, enabled: Boolean, onSelected: ActionHandler2, modifier: Modifier) {
    val composer = currentComposer.startRestartGroup(FOOTER_KEY)
    // The click hands element to onSelected; with enabled false the button ignores clicks.
    TextButton(onClick = { onSelected.invoke(element) }, modifier = modifier, enabled = enabled) {
        Text(element.label)
    }
    composer.restartWith(BranchLambda(element, enabled, onSelected, modifier, 0, 1))
}

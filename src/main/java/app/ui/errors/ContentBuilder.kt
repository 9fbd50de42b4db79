/*
 * Composes a form's content in a Column: the number as text when present, then whatever
 * FormContentLambda draws from the loading, phase, field, error and spacing arguments. The body
 * runs in a restart group opened with CONTENT_KEY and closed through restartWith, which gives
 * Compose a FormScreenLambda holding every argument so this function can recompose alone.
 */
@file:JvmName("ContentBuilder")

package app.ui.errors

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.elements.FieldModel
import app.compose.elements.FieldStyle
import app.ui.forms.FormContentLambda
import app.ui.forms.FormScreenLambda
import functions.ActionHandler
import phases.FieldPhase
import slots.ErrorSlot
import spacing.Spacing

private const val CONTENT_KEY = 0x43420001

/**
 * A form's content under its [number]: its first field, or a progress indicator while [loading]; its
 * error; and, once the user is past the first field or while [expanded], the field that follows.
 */
@Composable
@NonRestartableComposable
fun build(
    number: Int?,
    model: FieldModel,
    style: FieldStyle,
    secondaryModel: FieldModel,
    phase: FieldPhase,
    enabled: Boolean,
    readOnly: Boolean,
    loading: Boolean,
    errorSlot: ErrorSlot?,
    expanded: Boolean,
    action: ActionHandler,
    modifier: Modifier = Modifier,
    indicatorSpacing: Spacing,
    fieldSpacing: Spacing,
    contentSpacing: Spacing,
) {
    val composer = currentComposer.startRestartGroup(CONTENT_KEY)
    Column(modifier) {
        // A null number draws no label; 2 draws "2" in the field style's text style.
        if (number != null) Text(number.toString(), style = style.textStyle)
        FormContentLambda(loading, phase, enabled, style, indicatorSpacing, model, fieldSpacing, errorSlot, expanded,
            action, readOnly, secondaryModel, contentSpacing).invoke(currentComposer, 0)
    }
    // All fifteen parameters go in, in build's order, so a new parameter of build must be added
    // here as well.
    composer.restartWith(FormScreenLambda(number, model, style, secondaryModel, phase, enabled, readOnly, loading,
        errorSlot, expanded, action, modifier, indicatorSpacing, fieldSpacing, contentSpacing, 0, 0, 0))
}

/*
 * Composes a form section from nested pieces. build draws the clickable title and hands its flags
 * to buildHeader, which lays out one or two fields and the error slot. buildBody draws a single
 * pickable element. Each function opens a restart group under its own key and closes it with a
 * lambda holding all its arguments, so Compose can run that piece again alone.
 */
@file:JvmName("ScreenBuilder")

package app.ui.errors

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.compose.elements.FieldModel
import app.compose.elements.FieldStyle
import app.core.VariantHolder
import app.ui.forms.BranchLambda
import app.ui.forms.ContentLambda
import app.ui.forms.FormElement
import app.ui.forms.SwitchLambda
import functions.ActionHandler
import functions.ActionHandler2
import phases.FieldPhase
import slots.ErrorSlot
import spacing.Spacing

private const val SCREEN_KEY = 0x53420001
private const val HEADER_KEY = 0x53420002
private const val BODY_KEY = 0x53420003

/** A section of a form titled [text]: tapping the title runs [action]; its fields follow. */
@Composable
@NonRestartableComposable
fun build(
    text: String,
    variant: VariantHolder,
    model: FieldModel,
    style: FieldStyle,
    secondaryModel: FieldModel,
    phase: FieldPhase,
    enabled: Boolean,
    readOnly: Boolean,
    loading: Boolean,
    errorSlot: ErrorSlot?,
    action: ActionHandler,
    modifier: Modifier = Modifier,
) {
    val composer = currentComposer.startRestartGroup(SCREEN_KEY)
    Column(modifier) {
        // The title's click is switched off along with the section, so a disabled section never
        // runs its action.
        Text(text, Modifier.clickable(enabled) { action.invoke() }, style = style.textStyle)
        // Fields take input only when the section is enabled and not read-only (first flag) and
        // not loading (second flag). The error is always allowed to show, and the fields get zero
        // spacing.
        buildHeader(enabled && !readOnly, !loading, phase, true, errorSlot, variant, model, style, secondaryModel, Spacing(0.dp))
    }
    composer.restartWith(ContentLambda(text, variant, model, style, secondaryModel, phase, enabled, readOnly, loading,
        errorSlot, action, modifier, 0, 0, 0))
}

/**
 * A form's fields: the first one, then, once the user is past it, the second; the form's error when
 * [visible]. The fields take input while [enabled] and [active].
 */
@Composable
@NonRestartableComposable
fun buildHeader(
    enabled: Boolean,
    active: Boolean,
    phase: FieldPhase,
    visible: Boolean,
    errorSlot: ErrorSlot?,
    variant: VariantHolder,
    model: FieldModel,
    style: FieldStyle,
    secondaryModel: FieldModel,
    spacing: Spacing,
) {
    val composer = currentComposer.startRestartGroup(HEADER_KEY)
    Column {
        // In InputtingRemainingFields the first field gets Next and the second is drawn with Done.
        // In any other phase only the first field is drawn, with Done, so the keyboard action
        // always ends on the last field shown.
        val remaining = phase == FieldPhase.InputtingRemainingFields
        build(enabled && active, model, phase, if (remaining) ImeAction.Next else ImeAction.Done, spacing)
        if (remaining) build(enabled && active, secondaryModel, phase, ImeAction.Done, spacing)
        // A null errorSlot shows nothing, even when visible.
        if (visible) errorSlot?.Show()
    }
    composer.restartWith(SwitchLambda(enabled, active, phase, visible, errorSlot, variant, model, style, secondaryModel, spacing, 0))
}

/** An element of a form's body; tapping it picks [element]. */
@Composable
@NonRestartableComposable
fun buildBody(element: FormElement, enabled: Boolean, onSelected: ActionHandler2, modifier: Modifier) {
    val composer = currentComposer.startRestartGroup(BODY_KEY)
    // The click hands the element itself to onSelected, and does nothing while the element is
    // disabled.
    Text(element.label, modifier.clickable(enabled) { onSelected.invoke(element) })
    composer.restartWith(BranchLambda(element, enabled, onSelected, modifier, 0, 0))
}

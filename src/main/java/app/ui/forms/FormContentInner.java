/*
 * Adapts the form's last field to the content lambda that animated content calls, drawing it
 * through FieldBuilder.buildLast. Of the constructor's arguments only the action, the enabled
 * flag, the secondary field model and the content spacing are stored; the others are not kept.
 */
package app.ui.forms;

import androidx.compose.runtime.Composer;

import app.compose.elements.FieldModel;
import app.compose.elements.FieldStyle;
import app.ui.errors.FieldBuilder;

import functions.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import phases.FieldPhase;

import slots.ErrorSlot;

import spacing.Spacing;

/** The animated content with a form's remaining field, shown once its first field is done. */
public final class FormContentInner implements Function3<Object, Composer, Integer, Unit> {
    private final ActionHandler action;
    private final boolean enabled;
    private final FieldModel secondaryModel;
    private final Spacing contentSpacing;

    /**
     * fieldSpacing and indicatorSpacing are separate from contentSpacing, and only contentSpacing
     * reaches the drawn field.
     */
    public FormContentInner(ActionHandler action, boolean showIndicator, boolean enabled, FieldModel fieldModel,
            FieldPhase phase, boolean selected, Spacing fieldSpacing, FieldStyle fieldStyle, Spacing indicatorSpacing,
            FieldModel secondaryModel, Spacing contentSpacing, ErrorSlot errorSlot) {
        this.action = action;
        this.enabled = enabled;
        this.secondaryModel = secondaryModel;
        this.contentSpacing = contentSpacing;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        // The last field ends the form: its keyboard action (Done) runs the form's action.
        FieldBuilder.buildLast(enabled, secondaryModel, contentSpacing, action, composer, 0);
        return Unit.INSTANCE;
    }
}

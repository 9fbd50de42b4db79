/*
 * Stores the full argument list of ContentBuilder.build, including two change masks and a default
 * mask, and repeats that call with the Composer it is invoked with. The constructor only copies
 * values, and invoke neither checks nor changes any field.
 */
package app.ui.forms;

import app.compose.elements.FieldModel;
import app.compose.elements.FieldStyle;

import app.ui.errors.ContentBuilder;

import base.ShownStateDefaults;

import functions.ActionHandler;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import phases.FieldPhase;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import slots.ErrorSlot;

import spacing.Spacing;

public final class FormScreenLambda implements Function2<Object, Object, Object> {
    /**
     * Kept as a boxed Integer and forwarded without unboxing, so a null value reaches
     * ContentBuilder.build unchanged.
     */
    public final Integer num;
    public final FieldModel fieldModel;
    public final FieldStyle fieldStyle;
    public final FieldModel helperText;
    public final FieldPhase phase;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean loading;
    public final ErrorSlot errorSlot;
    public final boolean expanded;
    public final ActionHandler action;
    public final Modifier modifier;
    public final Spacing spacing;
    public final Spacing labelSpacing;
    public final Spacing contentSpacing;
    /**
     * Change flags for the fifteen content parameters span changed and changed1, and defaults
     * marks which of them take their default values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public FormScreenLambda(Integer num, FieldModel fieldModel, FieldStyle fieldStyle, FieldModel helperText, FieldPhase phase, boolean enabled, boolean readOnly, boolean loading, ErrorSlot errorSlot, boolean expanded, ActionHandler action, Modifier modifier, Spacing spacing, Spacing labelSpacing, Spacing contentSpacing, int changed, int changed1, int defaults) {
        this.num = num;
        this.fieldModel = fieldModel;
        this.fieldStyle = fieldStyle;
        this.helperText = helperText;
        this.phase = phase;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.loading = loading;
        this.errorSlot = errorSlot;
        this.expanded = expanded;
        this.action = action;
        this.modifier = modifier;
        this.spacing = spacing;
        this.labelSpacing = labelSpacing;
        this.contentSpacing = contentSpacing;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        int i = ((Number)obj2).intValue();
        // Masks are recomputed on every call: the first gains the force bit so the rebuild runs,
        // the second is normalised without it, and defaults follows unchanged. The two FieldModel
        // and three Spacing arguments share types, so a swap would still compile; keep their order
        // matched to the constructor.
        ContentBuilder.build(
                this.num,
                this.fieldModel,
                this.fieldStyle,
                this.helperText,
                this.phase,
                this.enabled,
                this.readOnly,
                this.loading,
                this.errorSlot,
                this.expanded,
                this.action,
                this.modifier,
                this.spacing,
                this.labelSpacing,
                this.contentSpacing,
                composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
            RecomposeScopeImplKt.updateChangedFlags(this.changed1),
                this.defaults);

        return ShownStateDefaults.value;
    }
}

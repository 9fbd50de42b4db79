/*
 * Captures every argument of ScreenBuilder.build, including its change and default masks, and
 * calls it again with whatever Composer is supplied on each invocation. Each run passes the same
 * stored values, so the object can be invoked repeatedly without altering them.
 */
package app.ui.forms;

import app.compose.elements.FieldModel;
import app.compose.elements.FieldStyle;

import app.core.VariantHolder;

import app.ui.errors.ScreenBuilder;

import base.ShownStateDefaults;

import functions.ActionHandler;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import phases.FieldPhase;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import slots.ErrorSlot;

public final class ContentLambda implements Function2<Object, Object, Object> {
    public final String text;
    public final VariantHolder variantHolder;
    public final FieldModel fieldModel;
    public final FieldStyle fieldStyle;
    public final FieldModel secondaryModel;
    public final FieldPhase phase;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean loading;
    public final ErrorSlot errorSlot;
    public final ActionHandler action;
    public final Modifier modifier;
    /**
     * changed and changed1 together hold the per-parameter change flags, which span two ints for
     * this many parameters.
     */
    public final int changed;
    public final int changed1;
    /**
     * Bit mask of parameters left at their default values; it is handed back to
     * ScreenBuilder.build untouched, so those parameters stay defaulted on every rerun.
     */
    public final int defaults;

    public ContentLambda(String text, VariantHolder variantHolder, FieldModel fieldModel, FieldStyle fieldStyle, FieldModel secondaryModel, FieldPhase phase, boolean enabled, boolean readOnly, boolean loading, ErrorSlot errorSlot, ActionHandler action, Modifier modifier, int changed, int changed1, int defaults) {
        this.text = text;
        this.variantHolder = variantHolder;
        this.fieldModel = fieldModel;
        this.fieldStyle = fieldStyle;
        this.secondaryModel = secondaryModel;
        this.phase = phase;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.loading = loading;
        this.errorSlot = errorSlot;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        int i = ((Number)obj2).intValue();
        // The force bit lives only in the first mask, so the second mask is normalised without
        // ORing in 1.
        int k = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int k2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments go back in constructor order, followed by the Composer and the three masks.
        // Several neighbours share a type (two FieldModel values, three booleans), so swapping
        // them would still compile but feed values into the wrong parameters.
        ScreenBuilder.build(
                this.text,
                this.variantHolder,
                this.fieldModel,
                this.fieldStyle,
                this.secondaryModel,
                this.phase,
                this.enabled,
                this.readOnly,
                this.loading,
                this.errorSlot,
                this.action,
                this.modifier,
            composer,
            k,
            k2,
            this.defaults);

        return ShownStateDefaults.value;
    }
}

/*
 * Renders a form section for a given field phase. It draws either a progress indicator or a field,
 * then an animated error area, then an animated block holding the rest of the form. showIndicator
 * decides between indicator and field, and both the numeric style argument and the two visibility
 * conditions depend on whether phase is InputtingRemainingFields. The inner block receives every
 * captured value except forceVisible, passed on through FormContentInner.
 */
package app.ui.forms;

import app.compose.elements.FieldModel;
import app.compose.elements.FieldStyle;

import app.core3.ProgressIndicator;

import app.ui.errors.FieldBuilder;

import base.ShownStateDefaults;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import functions.ActionHandler;
import kotlin.jvm.functions.Function2;


import phases.FieldPhase;

import androidx.compose.runtime.Composer;

import slots.ErrorSlot;

import spacing.Spacing;

public final class FormContentLambda implements Function2<Object, Object, Object> {
    public final boolean showIndicator;
    public final FieldPhase phase;
    public final boolean enabled;
    public final FieldStyle fieldStyle;
    public final Spacing indicatorSpacing;
    public final FieldModel fieldModel;
    public final Spacing fieldSpacing;
    public final ErrorSlot errorSlot;
    public final boolean forceVisible;
    public final ActionHandler action;
    public final boolean selected;
    public final FieldModel secondaryModel;
    public final Spacing contentSpacing;

    public FormContentLambda(boolean showIndicator, FieldPhase phase, boolean enabled, FieldStyle fieldStyle, Spacing indicatorSpacing, FieldModel fieldModel, Spacing fieldSpacing, ErrorSlot errorSlot, boolean forceVisible, ActionHandler action, boolean selected, FieldModel secondaryModel, Spacing contentSpacing) {
        this.showIndicator = showIndicator;
        this.phase = phase;
        this.enabled = enabled;
        this.fieldStyle = fieldStyle;
        this.indicatorSpacing = indicatorSpacing;
        this.fieldModel = fieldModel;
        this.fieldSpacing = fieldSpacing;
        this.errorSlot = errorSlot;
        this.forceVisible = forceVisible;
        this.action = action;
        this.selected = selected;
        this.secondaryModel = secondaryModel;
        this.contentSpacing = contentSpacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        int num = ((Number)obj2).intValue();

        // When the low two bits of num equal 2 and the composer is skipping, nothing is drawn. For
        // example, num = 2 gives 2 & 3 = 2 and skips, while num = 3 gives 3 and renders.
        if (2 == (num & 3) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Starts at 6 and becomes 7 unless phase is InputtingRemainingFields. For example,
            // phase InputtingRemainingFields keeps 6 for the indicator or field call below, and
            // any other phase passes 7.
            int i2 = 6;
            int i3 = 7;
            if (this.showIndicator) {
                // Each branch sits in its own replaceable group with a distinct key, so the
                // composer can tell the indicator from the field when showIndicator flips. Every
                // start needs its matching end before the branches rejoin.
                composer.startReplaceableGroup(1694424527);
                if (this.phase != FieldPhase.InputtingRemainingFields) {
                    i2 = i3;
                }
                ProgressIndicator.show(
                    this.enabled,

                    this.fieldStyle,
                        null,
                        null,
                    false,
                    true,
                        this.indicatorSpacing,
                        Callback.primary,
                        i2,

                        composer,
                        12779584,
                        28);

                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1694926014);
                FieldPhase fieldPhase = this.phase;
                if (fieldPhase != FieldPhase.InputtingRemainingFields) {
                    i2 = i3;
                }
                // The field build gets the same phase-derived value as the indicator branch, plus
                // the field model, its spacing and the phase itself.
                FieldBuilder.build(
                        this.enabled,
                        this.fieldModel,
                    fieldPhase,
                    i2,
                        this.fieldSpacing,
                        Callback.secondary,
                    composer,
                    1572864,
                    32);

                composer.endReplaceableGroup();
            }
            // The error area is visible only outside InputtingRemainingFields and only when
            // errorSlot is non-null; ErrorContent renders the slot as the animated content.
            AnimatedVisibilityKt.AnimatedVisibility(
                    this.phase != FieldPhase.InputtingRemainingFields && this.errorSlot != null,
                    null,
                    null,
                    null,
                    null,

                    (Function3) ComposableLambdaKt.composableLambda(composer, -114916987, true, new ErrorContent(this.errorSlot, 0)),
                    composer,

                    196608, 30);

            // The rest of the form appears during InputtingRemainingFields, or in any phase when
            // forceVisible is set. During that phase, therefore, the error area is hidden while
            // this block is shown.
            boolean visible = this.forceVisible || this.phase == FieldPhase.InputtingRemainingFields;
            Modifier modifier2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            AnimatedVisibilityKt.AnimatedVisibility(

                    visible,

                    modifier2,
                    null,

                    null,

                    null,

                    (Function3) ComposableLambdaKt.composableLambda(composer, -1005263378, true, new FormContentInner(
                            this.action,
                            this.showIndicator,
                            this.enabled,
                            this.fieldModel,
                            this.phase,
                            this.selected,
                            this.fieldSpacing,
                            this.fieldStyle,
                            this.indicatorSpacing,
                            this.secondaryModel,
                            this.contentSpacing,
                            this.errorSlot
                    )),
                    composer,
                    196656,
                    28);
        }

        return ShownStateDefaults.value;
    }
}

/*
 * Replays one of three composables, ScreenBuilder.buildHeader, FieldBuilder.buildRow or
 * ItemBuilder.build, using arguments captured by the matching constructor. The three constructors
 * store differently typed values in the same Object fields, and invoke casts each field back
 * according to variant, so a field's type is known only together with the variant that set it.
 * Every branch forces the rebuild by setting the low bit of changed and returns
 * ShownStateDefaults.value.
 */
package app.ui.forms;

import app.compose.elements.AppComponentHolder;
import app.compose.elements.ElementSpec;
import app.compose.elements.FieldDetail;
import app.compose.elements.FieldHint;
import app.compose.elements.FieldModel;
import app.compose.elements.FieldStyle;

import app.ui.errors.ItemBuilder;
import app.ui.errors.ScreenBuilder;
import app.ui.errors.FieldBuilder;

import base.ShownStateDefaults;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import phases.FieldPhase;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import slots.ErrorSlot;

import spacing.Spacing;

import states.ElementState;

import app.core.VariantHolder;

public final class SwitchLambda implements Function2<Object, Object, Object> {
    // Selects which composable this lambda invokes; set by the constructor used.
    public final int variant;
    /**
     * VariantHolder in variants 0 and 1; in variant 2, the second AppComponentHolder argument.
     */
    public final Object holder;
    /**
     * FieldModel in variants 0 and 1, ElementSpec in variant 2.
     */
    public final Object model;
    public final FieldStyle style;
    /**
     * Secondary FieldModel in variants 0 and 1, FieldHint in variant 2.
     */
    public final Object supporting;
    public final boolean enabled;
    /**
     * FieldPhase in variants 0 and 1, ElementState in variant 2.
     */
    public final Object state;
    public final boolean active;
    public final boolean visible;
    /**
     * ErrorSlot in variants 0 and 1; in variant 2, the first AppComponentHolder argument.
     */
    public final Object slot;
    public final int changed;
    /**
     * Spacing in variant 0 and FieldDetail in variant 2.
     */
    public final Object trailing;

    /**
     * Variant 2 constructor. The first AppComponentHolder goes to slot and the second to holder,
     * and invoke passes slot before holder, so ItemBuilder.build receives them in their original
     * order.
     */
    public SwitchLambda(boolean enabled, ElementState elementState, boolean active, boolean visible, AppComponentHolder appComponentHolder, AppComponentHolder secondHolder, FieldStyle fieldStyle, ElementSpec elementSpec, FieldHint fieldHint, FieldDetail fieldDetail, int changed) {
        this.variant = 2;
        this.enabled = enabled;
        this.state = elementState;
        this.active = active;
        this.visible = visible;
        this.slot = appComponentHolder;
        this.holder = secondHolder;
        this.style = fieldStyle;
        this.model = elementSpec;
        this.supporting = fieldHint;
        this.trailing = fieldDetail;
        this.changed = changed;
    }

    /**
     * Variant 0 constructor, used for the header; its ErrorSlot and Spacing end up in slot and
     * trailing.
     */
    public SwitchLambda(boolean enabled, boolean active, FieldPhase fieldPhase, boolean visible, ErrorSlot errorSlot, VariantHolder variantHolder, FieldModel fieldModel, FieldStyle fieldStyle, FieldModel secondaryModel, Spacing spacing, int changed) {
        this.variant = 0;
        this.enabled = enabled;
        this.active = active;
        this.state = fieldPhase;
        this.visible = visible;
        this.slot = errorSlot;
        this.holder = variantHolder;
        this.model = fieldModel;
        this.style = fieldStyle;
        this.supporting = secondaryModel;
        this.trailing = spacing;
        this.changed = changed;
    }

    /**
     * Builds variant 1. The field roles match variant 0, except that `trailing` holds a
     * Modifier.
     */
    public SwitchLambda(VariantHolder variantHolder, FieldModel fieldModel, FieldStyle fieldStyle, FieldModel secondaryModel, boolean enabled, FieldPhase fieldPhase, boolean active, boolean visible, ErrorSlot errorSlot, Modifier modifierChain, int changed) {
        this.variant = 1;
        this.holder = variantHolder;
        this.model = fieldModel;
        this.style = fieldStyle;
        this.supporting = secondaryModel;
        this.enabled = enabled;
        this.state = fieldPhase;
        this.active = active;
        this.visible = visible;
        this.slot = errorSlot;
        this.trailing = modifierChain;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        switch (this.variant) {
            case 0:
                int i = ((Number)obj2).intValue();
                // Arguments follow the variant 0 constructor's parameter order. Each cast must
                // agree with what that constructor stored, or a ClassCastException is thrown at
                // runtime.
                ScreenBuilder.buildHeader(
                        this.enabled,
                        this.active,
                        (FieldPhase)this.state,
                        this.visible,
                        (ErrorSlot)this.slot,
                        (VariantHolder)this.holder,
                        (FieldModel)this.model,
                        this.style,
                        (FieldModel)this.supporting,
                        (Spacing)this.trailing,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

                return ShownStateDefaults.value;
            case 1:
                int i3 = ((Number)obj2).intValue();

                int k3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ErrorSlot j3 = (ErrorSlot)this.slot;
                Modifier l3 = (Modifier)this.trailing;
                // Argument order follows the variant 1 constructor, with the Modifier from
                // trailing passed last before the Composer.
                FieldBuilder.buildRow((VariantHolder)this.holder,
                        (FieldModel)this.model,
                        this.style,
                        (FieldModel)this.supporting,
                        this.enabled,
                        (FieldPhase)this.state,
                        this.active,
                        this.visible,
                        j3,
                        l3,
                    composer, k3);

                return ShownStateDefaults.value;
            default:
                int i4 = ((Number)obj2).intValue();

                int k4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FieldHint e4 = (FieldHint)this.supporting;
                FieldDetail l4 = (FieldDetail)this.trailing;
                // Unlike variants 0 and 1, state is cast to ElementState and model to ElementSpec
                // here, matching what the variant 2 constructor stored.
                ItemBuilder.build(
                        this.enabled,
                        (ElementState)this.state,
                        this.active,
                        this.visible,
                        (AppComponentHolder)this.slot,
                        (AppComponentHolder)this.holder,
                        this.style,
                        (ElementSpec)this.model,
                        e4,
                        l4,
                    composer,
                    k4);

                return ShownStateDefaults.value;
        }
    }
}

/*
 * Replays one of two composables, ScreenBuilder.buildBody or FieldBuilder.buildFooter, with the
 * same stored branch element, enabled flag, selection handler and modifier; variant picks which
 * one at invoke time.
 */
package app.ui.forms;

import app.ui.errors.ScreenBuilder;
import app.ui.errors.FieldBuilder;

import base.ShownStateDefaults;

import functions.ActionHandler2;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class BranchLambda implements Function2<Object, Object, Object> {
    // 0 builds the screen body, any other value the field footer.
    public final int variant;
    public final FormElement branch;
    public final boolean enabled;
    public final ActionHandler2 onBranchSelected;
    public final Modifier modifier;

    public final int changed;

    /**
     * The caller passes variant directly, so any nonzero value selects the footer, not only 1.
     */
    public BranchLambda(FormElement branch, boolean enabled, ActionHandler2 onBranchSelected, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.branch = branch;
        this.enabled = enabled;
        this.onBranchSelected = onBranchSelected;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        int i = ((Number)obj2).intValue();
        // The low bit added to changed forces the rebuilt call to run, and the same flags go to
        // whichever builder is chosen.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FormElement branch = this.branch;
        boolean enabled = this.enabled;
        ActionHandler2 onBranchSelected = this.onBranchSelected;
        Modifier modifier = this.modifier;
        if (this.variant != 0) {
            FieldBuilder.buildFooter(branch, enabled, onBranchSelected, modifier, composer, i2);

        } else {
            ScreenBuilder.buildBody(branch, enabled, onBranchSelected, modifier, composer, i2);
        }
        return ShownStateDefaults.value;
    }
}

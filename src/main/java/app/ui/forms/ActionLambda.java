/*
 * Holds the arguments for one of three composable calls and replays that call on demand: invoking
 * the object with a Composer calls FormActions.build, ErrorDialog.show or ResultHandler.handle
 * with the values captured at construction. The constructor used sets the variant and decides
 * which Object field carries which argument, so each cast in invoke is valid only for the
 * constructor that set that variant. Every path returns ShownStateDefaults.value.
 */
package app.ui.forms;

import androidx.compose.ui.Alignment;

import app.core3.ResultHandler;

import app.ui.errors.ErrorDialog;
import app.ui.errors.FormActions;

import base.ShownStateDefaults;

import functions.ActionHandler2;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import references.Reference;

import reporting.ErrorInfo;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import session.FormModel;
import session.SessionState;

import titles.TitleText;

public final class ActionLambda implements Function2<Object, Object, Object> {
    // Selects which composable this lambda invokes; set by the constructor used.
    public final int variant;
    /**
     * These are generic slots shared by all variants. For example, state holds a SessionState in
     * variant 0, a TitleText in variant 1 and a Reference in variant 2, while callback holds a
     * String in variant 1 and an ActionHandler2 otherwise.
     */
    public final Object subject;
    public final Object detail;
    public final Object state;
    public final Object option;
    public final boolean flag;
    public final Object callback;
    /**
     * Change mask recorded at construction. Variants 0 and 2 send it again with the force bit set,
     * and variant 1 passes it unmodified as the last argument.
     */
    public final int changed;

    public ActionLambda(ActionModel actionModel, FormModel formModel, SessionState sessionState, SaveOption saveOption, boolean flag, ActionHandler2 actionHandler2, int changed) {
        this.variant = 0;
        this.subject = actionModel;
        this.detail = formModel;
        this.state = sessionState;
        this.option = saveOption;
        this.flag = flag;
        this.callback = actionHandler2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer)obj;
                int i = ((Number)obj2).intValue();
                // ORing in 1 sets the force bit, so the rebuilt call runs its body instead of
                // skipping on unchanged inputs.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormActions.build(
                        (ActionModel)this.subject,
                        (FormModel)this.detail,
                        (SessionState)this.state,
                        (SaveOption)this.option,
                        this.flag,
                        (ActionHandler2)this.callback,
                    composer,
                    i2);

                return ShownStateDefaults.value;
            case 1:
                Composer composer2 = (Composer)obj;
                int i3 = ((Number)obj2).intValue();
                // Here the flags come from a fixed constant rather than from changed; changed
                // instead reaches ErrorDialog.show as its separate final mask.
                int i4 = RecomposeScopeImplKt.updateChangedFlags(24577);
                String name = (String)this.subject;
                Modifier model = (Modifier)this.detail;
                TitleText title = (TitleText)this.state;
                Alignment.Horizontal trailing = (Alignment.Horizontal)this.option;

                String style = (String)this.callback;


                int mask = this.changed;

                ErrorDialog.show(name, model, title, trailing,  style,
                     this.flag,

                        composer2, i4,mask);

                return ShownStateDefaults.value;
            default:
                Composer composer3 = (Composer)obj;
                int i5 = ((Number)obj2).intValue();
                int i6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Argument order does not follow the field names: state supplies the Reference and
                // option the second handler, matching how the variant-2 constructor stored them.
                ResultHandler.handle(
                        (ErrorInfo)this.subject,
                        (Throwable)this.detail,
                        this.flag,
                        (ActionHandler2)this.callback,
                        (Reference)this.state,
                        (ActionHandler2)this.option,
                    composer3,
                    i6);

                return ShownStateDefaults.value;
        }
    }
    public ActionLambda(String name, Modifier modifier, TitleText title, Alignment.Horizontal alignment, String style, boolean flag, int unused, int changed) {
        this.variant = 1;
        this.subject = name;
        this.detail = modifier;
        this.state = title;
        this.option = alignment;
        this.callback = style;
        this.flag = flag;
        this.changed = changed;
    }

    public ActionLambda(ErrorInfo errorInfo, Throwable throwable, boolean flag, ActionHandler2 actionHandler2, Reference reference, ActionHandler2 secondHandler, int changed) {
        this.variant = 2;
        this.subject = errorInfo;
        this.detail = throwable;
        this.flag = flag;
        this.callback = actionHandler2;
        this.state = reference;
        this.option = secondHandler;
        this.changed = changed;
    }
}

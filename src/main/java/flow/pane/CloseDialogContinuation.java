/*
 * Coroutine body that reacts once to a captured ResultState: on success it clears focus through
 * the FocusManager and hides the software keyboard when a controller was supplied. invoke passes
 * through create to a fresh instance holding the same state, FocusManager and keyboard controller,
 * then runs it to completion without suspending.
 */
package flow.pane;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.ui.focus.FocusManager;

import P6.c1_2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import presentation.ResultState;
import presentation.ResultSuccess;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * On a successful result, dismisses the dialog and runs the optional callback.
 */
public final class CloseDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


    public final ResultState source;
    public final FocusManager dialog;
    /**
     * May be null; in that case the success path only clears focus.
     */
    public final SoftwareKeyboardController callback;

    public CloseDialogContinuation(ResultState state, FocusManager dialogController, SoftwareKeyboardController dismissCallback, Continuation continuation) {
        super(2, continuation);
        this.source = state;
        this.dialog = dialogController;
        this.callback = dismissCallback;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        FocusManager dialogController = dialog;
        SoftwareKeyboardController dismissCallback = callback;
        // The obj argument is dropped, so the scope given to invoke is never stored.
        CloseDialogContinuation closeDialogContinuation = new CloseDialogContinuation(source, dialogController, dismissCallback, continuation);
        return closeDialogContinuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((CloseDialogContinuation) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public Object invokeSuspend(Object obj) {
        var coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c1_2.b(obj);

        ResultState state = source;
        // Only a ResultSuccess closes the dialog. Any other state returns with no side effects.
        if (state instanceof ResultSuccess) {
            // Passing true forces focus to be released even if the focused element would otherwise
            // keep it.
            dialog.clearFocus(true);
            SoftwareKeyboardController callback = this.callback;
            if (callback != null) {
                callback.hide();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}

package flow.pane;

import De.C_2;

import He.c_2;

import Ie.a_2;

import Je.i_2;

import androidx.compose.ui.focus.FocusManager;

import P6.c1_2;

import Re.e_2;

import df.y_2;

import presentation.ResultState;
import presentation.ResultSuccess;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * On a successful result, dismisses the dialog and runs the optional callback.
 */
public final class CloseDialogContinuation extends i_2 implements e_2 {


    public final ResultState source;
    public final FocusManager dialog;
    public final SoftwareKeyboardController callback;

    public CloseDialogContinuation(ResultState state, FocusManager dialogController, SoftwareKeyboardController dismissCallback, c_2 continuation) {
        super(2, continuation);
        this.source = state;
        this.dialog = dialogController;
        this.callback = dismissCallback;
    }

    /**
     * Ignores obj. The copy takes the same state, dialog and callback, so every run starts from
     * identical inputs.
     */
    @Override
    public c_2 create(Object obj, c_2 continuation) {
        FocusManager dialogController = dialog;
        SoftwareKeyboardController dismissCallback = callback;
        CloseDialogContinuation closeDialogContinuation = new CloseDialogContinuation(source, dialogController, dismissCallback, continuation);
        return closeDialogContinuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((CloseDialogContinuation) (Object) create((y_2) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(C_2.a);
    }


    @Override
    public Object invokeSuspend(Object obj) {
        var coroutineSingleton = a_2.COROUTINE_SUSPENDED;
        c1_2.b(obj);

        ResultState state = source;
        // Only a ResultSuccess closes the dialog. Any other state returns with no side effects.
        if (state instanceof ResultSuccess) {
            dialog.clearFocus(true);
            // The callback is optional. It runs only after the dialog call above.
            SoftwareKeyboardController callback = this.callback;
            if (callback != null) {
                callback.hide();
                return C_2.a;
            }
        }
        return C_2.a;
    }
}

package flow.pane;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import O0.g_2;
import O0.j_2;

import P6.c1_2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import presentation.ResultState;
import presentation.ResultSuccess;

import t1.u_2;

/**
 * On a successful result, dismisses the dialog and runs the optional callback.
 */
public final class CloseDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


    public final ResultState source;
    public final g_2 dialog;
    public final u_2 callback;

    public CloseDialogContinuation(ResultState state, g_2 dialogController, u_2 dismissCallback, Continuation continuation) {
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
    public Continuation create(Object obj, Continuation continuation) {
        g_2 dialogController = dialog;
        u_2 dismissCallback = callback;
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
        // Only a ResultSuccess closes the dialog, and then dialog must be a j_2 or the cast
        // throws. Any other state returns with no side effects.
        if (state instanceof ResultSuccess) {
            ((j_2) dialog).b(true, true);
            // The callback is optional. It runs only after the dialog call above.
            u_2 callback = this.callback;
            if (callback != null) {
                callback.a();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that, each time it is invoked, shows the generic pane error message through the
 * view model's notifier and completes at once.
 */
package flow.pane;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import P6.c1_2;

import kotlin.jvm.functions.Function2;

import messages.ErrorKeys;
import messages.ErrorNotifier;
import messages.Strings;

public final class OpenPaneContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


    public final PaneViewModel viewModel;

    public OpenPaneContinuation(PaneViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // The argument is discarded; only the view model carries over to the new instance.
        return new OpenPaneContinuation(viewModel, continuation);
    }

    /**
     * The first argument must be a Unit for the cast; its value is otherwise unused.
     */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((OpenPaneContinuation) (Object) create((Unit) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public Object invokeSuspend(Object obj) {
        var coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c1_2.b(obj);

        PaneViewModel viewModel = this.viewModel;
        // Uses the same message key, pane and notifier arguments as ConfirmErrorHandler, so both
        // show identical text.
        ErrorNotifier.show(viewModel.notifier, Strings.get(ErrorKeys.GENERIC, PaneViewModel.PANE), null, 6);
        return Unit.INSTANCE;
    }
}

/*
 * invoke takes a String, and create stores it on a new instance. invokeSuspend then passes it with
 * the view model to SubmitInputWork, which goes to ViewModelBase.launch together with an
 * ErrorHandlerStub. The step returns Unit at once, so the outcome of the submission is not
 * observed here.
 */
package flow.pane;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import P6.c1_2;

import kotlin.jvm.functions.Function2;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import handlers.ErrorHandlerStub;

import presentation.ViewModelBase;

/**
 * Submits the entered input through the view model.
 */
public final class SubmitInputContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object input;
    public final PaneViewModel viewModel;

    public SubmitInputContinuation(PaneViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        SubmitInputContinuation submitInputContinuation = new SubmitInputContinuation(viewModel, continuation);
        // The input sits in a field so that invokeSuspend can read it from the fresh instance.
        submitInputContinuation.input = obj;
        return submitInputContinuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A non-String argument makes the cast throw before anything is launched; a null argument
        // passes the cast and is forwarded as null.
        return ((SubmitInputContinuation) (Object) create((String) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public Object invokeSuspend(Object obj) {
        var coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c1_2.b(obj);

        String input = (String) this.input;
        FinancialConnectionsSessionManifest.Pane paneKind = PaneViewModel.PANE;

        PaneViewModel viewModel = this.viewModel;
        ViewModelBase.launch(viewModel, new SubmitInputWork(viewModel, input, null), new ErrorHandlerStub(7));
        return Unit.INSTANCE;
    }
}

/*
 * Error callback for the payload fetch. invoke casts its first argument to Throwable, create
 * stores it on a fresh instance, and invokeSuspend logs it with the view model's logger, manifest
 * and the shared pane constant. Nothing is shown to the user, and the call completes without
 * suspending.
 */
package flow.pane;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import P6.c1_2;

import kotlin.jvm.functions.Function2;

import app.flutter.support.ErrorLogs;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import logging.Logger;

/**
 * Logs errors raised while fetching the payload.
 */
public final class FetchErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object error;
    public final PaneViewModel viewModel;

    public FetchErrorHandler(PaneViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        FetchErrorHandler fetchErrorHandler = new FetchErrorHandler(viewModel, continuation);
        // The error is held in a mutable field that is set only here, so each invocation works on
        // its own copy.
        fetchErrorHandler.error = obj;
        return fetchErrorHandler;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((FetchErrorHandler) (Object) create((Throwable) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public Object invokeSuspend(Object obj) {
        var coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c1_2.b(obj);

        Throwable th = (Throwable) error;
        PaneViewModel viewModel = this.viewModel;
        Logger logger = viewModel.logger;
        FinancialConnectionsSessionManifest.Pane paneKind = PaneViewModel.PANE;

        ErrorLogs.log(logger, "Error fetching payload", th, viewModel.manifest, paneKind);
        return Unit.INSTANCE;
    }
}

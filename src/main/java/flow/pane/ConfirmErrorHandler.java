/*
 * Error callback for the confirm step. create stores the Throwable passed to invoke on a fresh
 * instance. invokeSuspend logs it with the view model's logger, manifest and the shared pane
 * constant, then shows the generic pane error through the notifier unless the error is an
 * ApiException. Both paths return Unit without suspending.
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

import errors.ApiException;

import logging.Logger;

import messages.ErrorKeys;
import messages.ErrorNotifier;
import messages.Strings;

/**
 * Handles errors raised while confirming verification.
 */
public final class ConfirmErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object error;
    public final PaneViewModel viewModel;

    public ConfirmErrorHandler(PaneViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        ConfirmErrorHandler confirmErrorHandler = new ConfirmErrorHandler(viewModel, continuation);
        confirmErrorHandler.error = obj;
        return confirmErrorHandler;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A first argument that is not a Throwable makes this cast throw ClassCastException before
        // anything is logged.
        return ((ConfirmErrorHandler) (Object) create((Throwable) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public Object invokeSuspend(Object obj) {
        var coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c1_2.b(obj);

        Throwable th = (Throwable) error;
        PaneViewModel viewModel = this.viewModel;
        Logger logger = viewModel.logger;
        FinancialConnectionsSessionManifest.Pane paneKind = PaneViewModel.PANE;

        ErrorLogs.log(logger, "Error confirming verification", th, viewModel.manifest, paneKind);
        // An ApiException is only logged here and gets no generic message; any other Throwable is
        // both logged and reported to the user.
        if (!(th instanceof ApiException)) {
            String message = Strings.get(ErrorKeys.GENERIC, paneKind);
            ErrorNotifier.show(viewModel.notifier, message, null, 6);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Reports a payload-fetch failure for the owning PaymentManager, packaged as a two-argument
 * suspend lambda. invoke casts its arguments to a Throwable and a Continuation, builds a fresh
 * handler holding that error, and runs invokeSuspend synchronously with Unit. invokeSuspend calls
 * c1_2.b and then owner.reporter.report with PaymentManager.TAG and true.
 */
package payment2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import P6.c1_2;

public final class PayloadErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object error;
    public final PaymentManager owner;

    public PayloadErrorHandler(PaymentManager owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PayloadErrorHandler handler = new PayloadErrorHandler(owner, completion);
        // Each create returns a new instance, so the error field of one handler never carries over
        // to another call.
        handler.error = value;
        return handler;
    }

    @Override
    public final Object invoke(Object error, Object completion) {
        PayloadErrorHandler handler = (PayloadErrorHandler) (Object) create((Throwable) error, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c1_2.b(result);
        Throwable error = (Throwable) this.error;
        owner.reporter.report("Error fetching payload", error, PaymentManager.TAG, true);
        return Unit.INSTANCE;
    }
}

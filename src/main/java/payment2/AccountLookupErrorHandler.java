/*
 * Reports a failed account lookup through the owning PaymentManager, packaged as a two-argument
 * suspend lambda. create makes a new handler bound to the same owner and stores its first argument
 * as error. invoke builds a handler that way, runs its invokeSuspend at once with Unit and returns
 * Unit. invokeSuspend first passes its argument to c1_2.b, then sends the fixed message, the
 * error, PaymentManager.TAG and false to owner.reporter.
 */
package payment2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import P6.c1_2;

public final class AccountLookupErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object error;
    public final PaymentManager owner;

    public AccountLookupErrorHandler(PaymentManager owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AccountLookupErrorHandler handler = new AccountLookupErrorHandler(owner, completion);
        handler.error = value;
        return handler;
    }

    @Override
    public final Object invoke(Object error, Object completion) {
        // The first argument must be a Throwable and the second a Continuation, or these casts
        // throw ClassCastException before anything is reported.
        AccountLookupErrorHandler handler =
                (AccountLookupErrorHandler) (Object) create((Throwable) error, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c1_2.b(result);
        Throwable error = (Throwable) this.error;
        owner.reporter.report("Error looking up account",
        error,
        PaymentManager.TAG,
        false
        );
        return Unit.INSTANCE;
    }
}

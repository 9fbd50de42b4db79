/*
 * Resumes a suspended listPaymentMethods call. It stores the value, marks label and calls
 * listPaymentMethods with two nulls and this continuation.
 */
package repository;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for ApiRepository#listPaymentMethods.
public final class ListPaymentMethodsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiRepository repository;

    public ListPaymentMethodsContinuation(ApiRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object outcome = repository.listPaymentMethods(null, null, this);
        // COROUTINE_SUSPENDED is returned unwrapped so the call stays pending; only a finished
        // outcome is wrapped in De.o_2.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new De.o_2(outcome);
    }
}

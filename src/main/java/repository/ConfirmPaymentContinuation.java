/*
 * Resumes a suspended confirmPayment call. invokeSuspend stores the value and re-enters
 * repository.confirmPayment with five nulls and itself. It returns COROUTINE_SUSPENDED as is and
 * wraps any finished outcome in De.o_2.
 */
package repository;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for ApiRepository#confirmPayment.
public final class ConfirmPaymentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiRepository repository;

    public ConfirmPaymentContinuation(ApiRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set and the low bits are kept, so label 3 becomes Integer.MIN_VALUE + 3.
        label |= Integer.MIN_VALUE;
        Object outcome = repository.confirmPayment(null, null, null, null, null, this);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new De.o_2(outcome);
    }
}

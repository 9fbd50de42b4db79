/*
 * Resumes a suspended fetchSources call; it also has a payload field next to result and label. On
 * resume it re-enters repository.fetchSources with two nulls and itself. It returns
 * COROUTINE_SUSPENDED unchanged and wraps any finished outcome in De.o_2.
 */
package repository;

import payload.Payload;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for ApiRepository#fetchSources.
public final class FetchSourcesContinuation extends ContinuationImpl {
    public Payload payload;
    public Object result;
    public int label;
    public final ApiRepository repository;

    public FetchSourcesContinuation(ApiRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits are kept and only the top bit is set, so label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        Object outcome = repository.fetchSources(null, null, this);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new De.o_2(outcome);
    }
}

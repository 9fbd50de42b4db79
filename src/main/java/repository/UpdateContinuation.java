/*
 * Resumes a suspended update call; it holds a Cache field, and its repository field is named
 * outer. invokeSuspend re-enters outer.update with three nulls and itself, then returns the
 * outcome.
 */
package repository;

import cache.Cache;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for ApiRepository#update.
public final class UpdateContinuation extends ContinuationImpl {
    public Cache cache;
    public Object result;
    public int label;
    public final ApiRepository outer;

    public UpdateContinuation(ApiRepository outer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // A COROUTINE_SUSPENDED outcome is returned unwrapped; any other outcome is wrapped in
        // De.o_2.
        Object outcome = outer.update(null, null, null, this);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new De.o_2(outcome);
    }
}

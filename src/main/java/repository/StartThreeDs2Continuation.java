/*
 * Resumes a suspended startThreeDs2 call by saving the value, setting the sign bit of label and
 * re-entering repository.startThreeDs2 with two nulls and itself. Unlike its siblings, it returns
 * the result as is, whether or not it is COROUTINE_SUSPENDED, with no De.o_2 wrapping.
 */
package repository;

import analytics.Params;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

// Suspend state for ApiRepository#startThreeDs2.
public final class StartThreeDs2Continuation extends ContinuationImpl {
    public ApiRepository current;
    public Params params;
    public Function1 handler;
    public RequestState state;
    public Object result;
    public int label;
    public final ApiRepository repository;

    public StartThreeDs2Continuation(ApiRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return repository.startThreeDs2(null, null, this);
    }
}

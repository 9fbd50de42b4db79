/*
 * A suspending step whose result is the code it was made with; create copies it for each run, and
 * invoke starts it.
 */
package flow.pane;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import P6.c1_2;

/** The work of submitting the entered code: the code is its result, the submission's value. */
public final class SubmitInputWork extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaneViewModel viewModel;
    public final String input;

    public SubmitInputWork(PaneViewModel viewModel, String input, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.input = input;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SubmitInputWork(viewModel, input, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Binds a new copy to the caller's continuation and runs it immediately, resuming with
        // Unit.
        return ((SubmitInputWork) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        c1_2.b(result);
        // Nothing suspends, so the entered code comes back at once and unchanged, even when it is
        // empty.
        return input;
    }
}

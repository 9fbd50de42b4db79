/*
 * A suspending step that records one pane event on the view model; create makes a fresh copy for
 * each run, and invoke starts it.
 */
package flow.pane;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import P6.c1_2;

/** Handles one event of the pane in the view model's scope: it becomes the pane's current event. */
public final class LaunchEventWork extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SceneLabels event;
    public final PaneViewModel viewModel;

    public LaunchEventWork(SceneLabels event, PaneViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.event = event;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new LaunchEventWork(event, viewModel, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Binds a new copy to the caller's continuation and runs it at once, with Unit as the
        // resumed value.
        return ((LaunchEventWork) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        c1_2.b(result);
        // Nothing suspends, so the work ends in one step; an event equal to the current one, with
        // the same label, leaves collectors unnotified, since state flows skip equal values.
        viewModel.event.setValue(event);
        return Unit.INSTANCE;
    }
}

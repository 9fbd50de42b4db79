/*
 * Event step: each SceneLabels value passed to invoke is stored on a new instance and handed to
 * LaunchEventWork. LaunchEventWork runs as a separate coroutine in the view model's scope. The
 * step returns Unit straight away, so the caller is not held up while the event is handled, and
 * the launched work is cancelled along with that scope.
 */
package flow.pane;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import P6.c1_2;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

public final class LaunchScopeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object event;
    public final PaneViewModel viewModel;

    public LaunchScopeContinuation(PaneViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        LaunchScopeContinuation launchScopeContinuation = new LaunchScopeContinuation(viewModel, continuation);
        launchScopeContinuation.event = obj;
        return launchScopeContinuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A first argument that is not a SceneLabels makes this cast throw ClassCastException.
        return ((LaunchScopeContinuation) (Object) create((SceneLabels) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public Object invokeSuspend(Object obj) {
        var coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c1_2.b(obj);

        SceneLabels event = (SceneLabels) this.event;
        PaneViewModel viewModel = this.viewModel;
        // Handles the event in a new coroutine in the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchEventWork(event, viewModel, null));
        return Unit.INSTANCE;
    }
}

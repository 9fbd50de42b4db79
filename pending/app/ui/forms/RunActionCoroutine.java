package app.ui.forms;

import app.core3.Failures;

import base.ShownStateDefaults;

import continuations.Continuation;

import functions.ActionHandler;
import functions.SuspendAction;

import intrinsics.CoroutineSingleton;

import scopes.CoroutineScope;

import suspending.SuspendLambda;

public final class RunActionCoroutine extends SuspendLambda implements SuspendAction {
    public final ActionHandler action;

    public RunActionCoroutine(ActionHandler action, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RunActionCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a fresh instance for the given continuation, carrying over only the
        // stored action.
        RunActionCoroutine runActionCoroutine = (RunActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        ShownStateDefaults shownStateDefaults = ShownStateDefaults.value;
        runActionCoroutine.invokeSuspend(shownStateDefaults);
        return shownStateDefaults;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown before the action runs. The body
        // never returns the suspended marker, so it completes in one step.
        Failures.throwIfFailed(obj);
        this.action.invoke();
        return ShownStateDefaults.value;
    }
}

/*
 * Wraps an ActionHandler as a two-argument suspend lambda that runs the action once each time it
 * is started in a coroutine.
 */
package app.ui.forms;

import P6.c1_2;

import base.ShownStateDefaults;

import kotlin.coroutines.Continuation;

import functions.ActionHandler;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RunActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionHandler action;

    public RunActionCoroutine(ActionHandler action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RunActionCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is created on each call so every run gets its own continuation. It is
        // then resumed at once with ShownStateDefaults.value as the initial result.
        RunActionCoroutine runActionCoroutine = (RunActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        ShownStateDefaults shownStateDefaults = ShownStateDefaults.value;
        runActionCoroutine.invokeSuspend(shownStateDefaults);
        return shownStateDefaults;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c1_2.b(obj);
        // The body has no suspension point, so the action runs synchronously and the lambda
        // finishes in a single step.
        this.action.invoke();
        return ShownStateDefaults.value;
    }
}

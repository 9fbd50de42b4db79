package flow.pane;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import O0.q_2;

import P6.c1_2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshCacheContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


    public final q_2 cache;

    public RefreshCacheContinuation(q_2 cache, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new RefreshCacheContinuation(cache, continuation);
    }

    /**
     * The first argument must be a CoroutineScope or the cast throws. Each call runs on a fresh copy that
     * carries only the cache.
     */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((RefreshCacheContinuation) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    /**
     * Completes without suspending and always returns Unit.INSTANCE, whatever the cache call does.
     */
    @Override
    public Object invokeSuspend(Object obj) {
        var coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c1_2.b(obj);

        cache.a();
        return Unit.INSTANCE;
    }
}

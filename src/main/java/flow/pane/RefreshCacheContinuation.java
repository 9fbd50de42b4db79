package flow.pane;

import kotlin.Unit;

import He.c_2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import Je.i_2;

import O0.q_2;

import P6.c1_2;

import kotlin.jvm.functions.Function2;

import df.y_2;

public final class RefreshCacheContinuation extends i_2 implements Function2<Object, Object, Object> {


    public final q_2 cache;

    public RefreshCacheContinuation(q_2 cache, c_2 continuation) {
        super(2, continuation);
        this.cache = cache;
    }

    @Override
    public c_2 create(Object obj, c_2 continuation) {
        return new RefreshCacheContinuation(cache, continuation);
    }

    /**
     * The first argument must be a y_2 or the cast throws. Each call runs on a fresh copy that
     * carries only the cache.
     */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((RefreshCacheContinuation) (Object) create((y_2) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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

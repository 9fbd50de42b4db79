package Je;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** A suspending block (Kotlin's SuspendLambda): Kotlin's coroutine builders start it through create. */
public abstract class i_2 extends SuspendLambda implements He.c_2<Object> {
    public i_2(int arity, He.c_2 completion) {
        super(arity, completion);
    }

    public abstract He.c_2 create(Object value, He.c_2 completion);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation completion) {
        if (completion instanceof He.c_2) {
            return (Continuation<Unit>) create(value, (He.c_2) completion);
        }
        Continuation<Object> caller = (Continuation<Object>) completion;
        return (Continuation<Unit>) create(value, new He.c_2<Object>() {
            @Override
            public CoroutineContext getContext() {
                return caller.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                caller.resumeWith(result);
            }
        });
    }
}

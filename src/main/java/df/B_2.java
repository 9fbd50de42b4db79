/*
 * A static entry point for Java callers to kotlinx's launch that fills in launch's defaults for
 * arguments passed as null.
 */
package df;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Coroutine builders for coroutine blocks written in Java. */
public final class B_2 {
    private B_2() {
    }

    /** Launches block in scope (kotlinx's launch); a null context or start takes the default. */
    @SuppressWarnings("unchecked")
    public static Job w(kotlinx.coroutines.CoroutineScope scope, Object context, Object start, Function2<Object, Object, Object> block, int defaults) {
        // A null context becomes EmptyCoroutineContext and a null start becomes DEFAULT; a
        // non-null value of the wrong type throws ClassCastException. The raw Function2 cast is
        // needed because Java sees a suspending receiver block as a two-argument function.
        return BuildersKt.launch(scope, context != null ? (CoroutineContext) context : EmptyCoroutineContext.INSTANCE,
                start != null ? (CoroutineStart) start : CoroutineStart.DEFAULT, (Function2) block);
    }
}

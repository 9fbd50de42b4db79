/*
 * Lets Java code unwrap coroutine results the way Kotlin does.
 */
package P6;

import kotlin.ResultKt;

/** Result helpers for coroutine blocks written in Java. */
public final class c1_2 {
    private c1_2() {
    }

    /** Rethrows the exception of a failed result, Kotlin's or a {@link De.n}; any other value passes. */
    public static void b(Object result) {
        if (result instanceof De.n) {
            // An n becomes a Kotlin failure, so throwOnFailure throws its exception.
            ResultKt.throwOnFailure(ResultKt.createFailure(((De.n) result).a));
        }
        // Kotlin failures throw here; any other value returns normally.
        ResultKt.throwOnFailure(result);
    }
}

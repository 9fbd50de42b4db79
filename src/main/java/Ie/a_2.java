package Ie;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Kotlin's own suspension marker, so that a suspension passes through Kotlin's continuations. */
public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}

package kotlin.jvm.internal;

import java.util.Iterator;

/** Array helpers of the standard library. */
public final class l_2 {
    private l_2() {
    }

    /** An iterator over the array's elements (ArrayIteratorKt.iterator). */
    public static <T> Iterator<T> h(T[] array) {
        return ArrayIteratorKt.iterator(array);
    }
}

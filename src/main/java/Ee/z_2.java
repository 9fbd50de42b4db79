package Ee;

import kotlin.collections.MapsKt;

/** Map helpers of Kotlin's standard library under their renamed names. */
public final class z_2 {
    private z_2() {
    }

    /** The capacity a hash map needs to hold expectedSize entries without growing. */
    public static int d(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}

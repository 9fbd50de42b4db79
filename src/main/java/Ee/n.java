package Ee;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

/** Collection helpers of Kotlin's standard library under their renamed names. */
public final class n {
    private n() {
    }

    /** A map holding the one pair (mapOf). */
    public static <K, V> Map<K, V> i(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}

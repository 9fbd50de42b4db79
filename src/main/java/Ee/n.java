package Ee;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.Map;

/** Collection helpers of Kotlin's standard library under their renamed names. */
public final class n {
    private n() {
    }

    /** The collection's size, or defaultSize for an iterable of unknown size. */
    public static int c(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** A map holding the one pair (mapOf). */
    public static <K, V> Map<K, V> i(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}

package Ee;

import kotlin.collections.CollectionsKt;

/** Collection helpers of Kotlin's standard library under their renamed names. */
public final class n {
    private n() {
    }

    /** The collection's size, or defaultSize for an iterable of unknown size. */
    public static int c(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}

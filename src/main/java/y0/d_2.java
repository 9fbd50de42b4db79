package y0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import runtime.ComposeUtils;

/** Compose runtime helpers under their renamed name, handing on to Compose's own. */
public final class d_2 {
    private d_2() {
    }

    /** The changed flags that a restarted call hands on (Compose's updateChangedFlags). */
    public static int U(int flags) {
        return ComposeUtils.updateChangedFlags(flags);
    }

    /** A snapshot state holding value, compared with policy (Compose's mutableStateOf). */
    @SuppressWarnings("unchecked")
    public static <T> MutableState<T> I(T value, SnapshotMutationPolicy<?> policy) {
        return SnapshotStateKt.mutableStateOf(value, (SnapshotMutationPolicy<T>) policy);
    }
}

package runtime;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Composer helpers of the form pieces, handing on to Compose's own. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** The changed flags that a restarted call hands on: Compose's own update of them. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}

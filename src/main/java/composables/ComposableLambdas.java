package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambdas of the form pieces, handing on to Compose's own. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** The composable lambda kept at this place of the composition under key, now running block. */
    public static Object composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }
}

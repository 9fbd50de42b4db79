package G0;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * A composable lambda kept for recomposition (Compose's ComposableLambdaImpl under the renamed
 * name): the block is Compose's compiled form of the lambda's body.
 */
public final class b_2 {
    public final ComposableLambdaImpl lambda;

    public b_2(int key, Object block, boolean tracked) {
        lambda = new ComposableLambdaImpl(key, tracked, block);
    }
}

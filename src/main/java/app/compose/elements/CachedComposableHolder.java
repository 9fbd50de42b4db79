package app.compose.elements;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CachedComposableHolder {
    /**
     * One shared wrapper around PreviewComposable, created once when the class loads.
     */
    public static final ComposableLambda CONTENT = ComposableLambdaKt.composableLambdaInstance(549433638, false, PreviewComposable.INSTANCE);
}

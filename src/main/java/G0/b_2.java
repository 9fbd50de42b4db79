package G0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A composable lambda of no or one argument (Compose's ComposableLambda under the renamed name). */
public final class b_2 implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    private final ComposableLambda lambda;

    public b_2(int key, Object block, boolean tracked) {
        lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return lambda.invoke((Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object argument, Object composer, Object changed) {
        return lambda.invoke(argument, (Composer) composer, (Integer) changed);
    }
}

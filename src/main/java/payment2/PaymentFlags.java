/*
 * Wraps the enabled and disabled FlagLambdas instances in Compose lambda objects, each with its
 * own fixed key and false as the second argument. The results are stored in static finals, so
 * every reader shares the same two objects.
 */
package payment2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds two composable lambdas, each created once when the class is initialised.
 */
public abstract class PaymentFlags {
    public static final ComposableLambda enabledFlag;
    public static final ComposableLambda disabledFlag;

    static {
        FlagLambdas enabled = FlagLambdas.enabled;
        enabledFlag = ComposableLambdaKt.composableLambdaInstance(1685113889, false, enabled);
        FlagLambdas disabled = FlagLambdas.disabled;
        disabledFlag = ComposableLambdaKt.composableLambdaInstance(-540276609, false, disabled);
    }
}

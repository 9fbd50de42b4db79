/*
 * Holds two untracked Compose lambda instances, wrapping StyleKind.PRIMARY and
 * StyleKind.SECONDARY, each built once when the class is initialised.
 */
package flow.pane;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaneStyles {

    public static final ComposableLambda primaryStyle = ComposableLambdaKt.composableLambdaInstance(-1966495693, false, StyleKind.PRIMARY);
    public static final ComposableLambda secondaryStyle = ComposableLambdaKt.composableLambdaInstance(1291129067, false, StyleKind.SECONDARY);
}

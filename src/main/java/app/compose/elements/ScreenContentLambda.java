package app.compose.elements;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import P6.Z7_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls Z7_2.d again with the captured arguments plus the composer passed in.
 */
public final class ScreenContentLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public final Nd.r0_2 state;
    public final Modifier modifier;
    public final Function2<Object, Object, Object> content;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final O0.q_2 options;
    public final ComposableLambda trailingContent;
    public final int value;
    public final int changed;
    public final int defaultFlags;

    public ScreenContentLambda(boolean flag, Nd.r0_2 state, Modifier modifier, Function2<Object, Object, Object> content, boolean secondFlag, boolean thirdFlag, O0.q_2 options, ComposableLambda trailingContent, int value, int changed, int defaultFlags) {
        this.flag = flag;
        this.state = state;
        this.modifier = modifier;
        this.content = content;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.options = options;
        this.trailingContent = trailingContent;
        this.value = value;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changed is forced on before updateChangedFlags derives the flags. For example, changed 4
        // becomes 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Z7_2.d(this.flag, this.state, this.modifier, this.content, this.secondFlag, this.thirdFlag, this.options, this.trailingContent, this.value, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}

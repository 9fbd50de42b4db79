package app.compose.elements;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import P6.S7_2;
import P6.p5_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves three call sites. The constructor used fixes variant, and variant decides how
 * the shared Object fields are cast and which function is called. The same field means different
 * things in each variant.
 */
public final class ComposeBlockFunction implements Function2<Object, Object, Object> {
    public final int variant;
    public final Object subject;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int changed;

    public ComposeBlockFunction(Modifier subject, boolean firstFlag, boolean secondFlag, Function1 firstArg, Cc.o_2 secondArg, Cc.o_2 thirdArg, int changed) {
        this.variant = 0;
        this.subject = subject;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts must match the constructor that set variant: 0 takes a Modifier first, 1 takes ld.s_2
        // third, 2 takes PaddingValues third. A mismatch throws ClassCastException.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Every branch sets bit 0 of changed before deriving the flags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                S7_2.b((Modifier) this.subject, this.firstFlag, this.secondFlag, (Function1) this.firstArg, (Cc.o_2) this.secondArg, (Cc.o_2) this.thirdArg, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                P6.n1_2.c(this.firstFlag, this.secondFlag, (ld.s_2) this.subject, (Td.x_2) this.firstArg, (Modifier) this.secondArg, (Pc.g0_2) this.thirdArg, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                p5_2.d(this.firstFlag, this.secondFlag, (PaddingValues) this.firstArg, (Arrangement.Vertical) this.secondArg, (Modifier) this.subject, (ComposableLambda) this.thirdArg, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * In variant 2, subject holds a Modifier and thirdArg a ComposableLambda, passed fifth and sixth to
     * p5_2.d.
     */
    public ComposeBlockFunction(boolean firstFlag, boolean secondFlag, PaddingValues firstArg, Arrangement.Vertical secondArg, Modifier subject, ComposableLambda thirdArg, int changed) {
        this.variant = 2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.subject = subject;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }

    public ComposeBlockFunction(boolean firstFlag, boolean secondFlag, ld.s_2 subject, Td.x_2 firstArg, Modifier secondArg, Pc.g0_2 thirdArg, int changed) {
        this.variant = 1;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.subject = subject;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }
}

package app.compose.elements;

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

    public ComposeBlockFunction(K0.l_2 subject, boolean firstFlag, boolean secondFlag, Function1 firstArg, Cc.o_2 secondArg, Cc.o_2 thirdArg, int changed) {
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
        // Casts must match the constructor that set variant: 0 takes K0.l_2 first, 1 takes ld.s_2
        // third, 2 takes k0.X_2 third. A mismatch throws ClassCastException.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Every branch sets bit 0 of changed before deriving the flags.
                int flags = y0.d_2.U(this.changed | 1);
                S7_2.b((K0.l_2) this.subject, this.firstFlag, this.secondFlag, (Function1) this.firstArg, (Cc.o_2) this.secondArg, (Cc.o_2) this.thirdArg, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = y0.d_2.U(this.changed | 1);
                P6.n1_2.c(this.firstFlag, this.secondFlag, (ld.s_2) this.subject, (Td.x_2) this.firstArg, (K0.i_2) this.secondArg, (Pc.g0_2) this.thirdArg, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = y0.d_2.U(this.changed | 1);
                p5_2.d(this.firstFlag, this.secondFlag, (k0.X_2) this.firstArg, (k0.f_2) this.secondArg, (K0.l_2) this.subject, (G0.b_2) this.thirdArg, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * In variant 2, subject holds a K0.l_2 and thirdArg a G0.b_2, passed fifth and sixth to
     * p5_2.d.
     */
    public ComposeBlockFunction(boolean firstFlag, boolean secondFlag, k0.X_2 firstArg, k0.f_2 secondArg, K0.l_2 subject, G0.b_2 thirdArg, int changed) {
        this.variant = 2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.subject = subject;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }

    public ComposeBlockFunction(boolean firstFlag, boolean secondFlag, ld.s_2 subject, Td.x_2 firstArg, K0.i_2 secondArg, Pc.g0_2 thirdArg, int changed) {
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

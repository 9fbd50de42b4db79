package P6;

import De.q_2;
import kotlin.jvm.functions.Function0;

public final class b1_2 {
    private b1_2() {
    }

    /** A value made once, on first use. */
    public static q_2 c(Function0<Object> initializer) {
        return new q_2(initializer);
    }
}

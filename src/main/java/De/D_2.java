package De;

import kotlin.jvm.functions.Function0;

/** A lazy value with no guard, for one thread only. */
public final class D_2 implements h_2 {
    public Function0<Object> a;
    public Object b = z_2.a;

    @Override
    public Object getValue() {
        if (b == z_2.a) {
            b = a.invoke();
            a = null;
        }
        return b;
    }

    @Override
    public boolean isInitialized() {
        return b != z_2.a;
    }
}

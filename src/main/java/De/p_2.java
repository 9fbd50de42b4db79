package De;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function0;

/** A lazy value that several threads may make at once; the first one stored wins (safe publication). */
public final class p_2 implements h_2 {
    private static final AtomicReferenceFieldUpdater<p_2, Object> VALUE =
        AtomicReferenceFieldUpdater.newUpdater(p_2.class, Object.class, "b");
    public volatile Function0<Object> a;
    public volatile Object b = z_2.a;

    @Override
    public Object getValue() {
        Object value = b;
        if (value != z_2.a) return value;
        Function0<Object> initializer = a;
        if (initializer != null) {
            Object made = initializer.invoke();
            if (VALUE.compareAndSet(this, z_2.a, made)) {
                a = null;
                return made;
            }
        }
        return b;
    }

    @Override
    public boolean isInitialized() {
        return b != z_2.a;
    }
}

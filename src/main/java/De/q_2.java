package De;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** A lazy value made once under a lock: Kotlin's synchronized lazy. */
public final class q_2 implements h_2 {
    private final kotlin.Lazy<Object> lazy;

    public q_2(Function0<Object> initializer) {
        lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}

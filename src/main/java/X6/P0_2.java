/*
 * A two-field holder that also serves as a Compose Saver. save invokes b as a function of scope
 * and value, and restore invokes c as a function of the saved value. The four-argument constructor
 * keeps only save and restore.
 */
package X6;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** A pair of values. Built from a save and a restore function, it is a Compose state saver. */
public final class P0_2 implements Saver<Object, Object> {
    public final Object b;
    public final Object c;

    public P0_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    public P0_2(Object save, boolean unused, Object restore, int kind) {
        this(save, restore);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object save(SaverScope scope, Object value) {
        // The unchecked cast throws ClassCastException at save time unless b is a Function2.
        return ((Function2<Object, Object, Object>) b).invoke(scope, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object restore(Object value) {
        // Likewise, c must be a Function1 or restoring throws.
        return ((Function1<Object, Object>) c).invoke(value);
    }
}

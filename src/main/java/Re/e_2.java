package Re;

import kotlin.jvm.functions.Function2;

/** A function of two arguments (Kotlin's Function2), the shape of a suspending block with its continuation. */
public interface e_2 extends Function2<Object, Object, Object> {
}

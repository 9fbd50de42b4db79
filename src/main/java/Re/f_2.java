package Re;

import kotlin.jvm.functions.Function3;

/** A function of three arguments (Kotlin's Function3 under the renamed name). */
public interface f_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}

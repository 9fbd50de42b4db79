package Re;

import kotlin.jvm.functions.Function1;

/** A function of one argument (Kotlin's Function1 under the renamed name). */
public interface c_2<P1, R> extends Function1<P1, R> {
}

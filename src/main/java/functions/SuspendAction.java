package functions;

import kotlin.jvm.functions.Function2;

/** A block of two arguments (Kotlin's Function2): a suspending block takes its receiver and its continuation. */
public interface SuspendAction extends Function2<Object, Object, Object> {
}

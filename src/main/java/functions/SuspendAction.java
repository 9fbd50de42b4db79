package functions;

import kotlin.jvm.functions.Function2;

/** A function of two arguments, as the form pieces name it: a composable's restart, or a suspending block. */
public interface SuspendAction extends Function2<Object, Object, Object> {
}

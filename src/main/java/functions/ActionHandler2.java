package functions;

import kotlin.jvm.functions.Function1;

/** A callback that takes one value. */
public interface ActionHandler2 extends Function1<Object, Object> {
}

package functions;

import kotlin.jvm.functions.Function0;

/** An action without arguments, such as a click. */
public interface ActionHandler extends Function0<Object> {
}

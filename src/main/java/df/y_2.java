package df;

import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope, as the renamed blocks receive it. */
public interface y_2 extends CoroutineScope {
}

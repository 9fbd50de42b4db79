package He;

import kotlin.coroutines.Continuation;

/** A continuation, as the renamed coroutine blocks take and create it. */
public interface c_2<T> extends Continuation<T> {
}

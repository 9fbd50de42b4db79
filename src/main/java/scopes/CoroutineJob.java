package scopes;

import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope that owns the job its coroutines run under. */
public interface CoroutineJob extends CoroutineScope {
}

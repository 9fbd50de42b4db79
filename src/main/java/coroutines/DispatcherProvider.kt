/*
 * Fixes kotlinx's Default pool as the one shared dispatcher, exposed as a static field.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    /** Where background blocks run. */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}

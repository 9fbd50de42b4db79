/*
 * Exposes scope creation, a supervisor job and launch as static calls for Java; launchInScope's
 * mask picks launch's defaults, e.g. 3 uses EmptyCoroutineContext and CoroutineStart.DEFAULT
 * whatever is passed, while 0 needs both arguments non-null.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import scopes.CoroutineJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Kotlin's coroutine builders, as the Java callers reach them. */
object CoroutineBuilders {
    /**
     * The scope's context is exactly the one given; without a Job in it, coroutines launched in
     * this scope have no common parent.
     */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineJob = object : CoroutineJob {
        override val coroutineContext = context
    }

    /** A job whose children fail on their own. */
    @JvmStatic
    fun newJob(): Job = SupervisorJob()

    /** launch, where bit 0 of defaults stands for the default context and bit 1 for the default start. */
    @JvmStatic
    fun launchInScope(
        scope: CoroutineJob,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(
        if (defaults and 1 != 0) EmptyCoroutineContext else context!!,
        if (defaults and 2 != 0) CoroutineStart.DEFAULT else start!!,
        block,
    )
}

/*
 * Joins a job and a dispatcher into one context, so coroutines started there run on the dispatcher
 * under the job.
 */
package app.core3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    @JvmStatic
    fun combine(job: Job, dispatcher: CoroutineDispatcher): CoroutineContext = job + dispatcher
}

/*
 * Delivers a result code and payload to the held listener asynchronously, by queuing a shared
 * DispatchTask tagged 3 on the executor.
 */
package app.base

import app.task.DispatchTask
import java.io.Serializable
import java.util.concurrent.Executor

/** Holds a result listener and delivers results to it on the executor. */
class ResultListenerHolder(@JvmField val listener: Any?, private val executor: Executor) {
    fun deliver(code: Int, result: Serializable) = executor.execute(DispatchTask(this, code, result, 3))
}

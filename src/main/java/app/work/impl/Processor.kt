/*
 * Tracks running work by spec id, along with the listeners to notify. A lookup returns null for an
 * id that is not running, and removing an unknown id does nothing.
 */
package app.work.impl

import androidx.work.impl.ExecutionListener
import androidx.work.impl.model.WorkSpec

/** Runs work: the wrapper running each work id, and the listeners told when one has executed. */
class Processor {
    @JvmField
    val lock = Any()

    @JvmField
    val executionListeners = ArrayList<ExecutionListener>()

    @JvmField
    val running = HashMap<String, WorkerWrapper>()

    fun getWorkerWrapper(workSpecId: String) = running[workSpecId]

    fun cleanUpWorker(workSpecId: String) {
        running.remove(workSpecId)
    }

    companion object {
        const val TAG = "Processor"
    }
}

/** Runs one work spec. */
class WorkerWrapper(@JvmField val workSpec: WorkSpec)

/*
 * run blocks the calling thread until the tag's WorkInfo list is ready, then completes future with
 * it. Anything thrown, such as a failed query or an interruption, completes future exceptionally
 * instead. Until run is called the future stays pending.
 */
package workstatus

import androidx.work.WorkInfo
import workmanager.WorkManagerHolder

/** Reads the status of the work under a tag when run; future completes with it. */
class ResolvableFuture(private val workManager: WorkManagerHolder, private val tag: String) : Runnable {
    @JvmField
    val future: androidx.concurrent.futures.ResolvableFuture<List<WorkInfo>> =
        androidx.concurrent.futures.ResolvableFuture.create()

    override fun run() {
        try {
            future.set(workManager.manager.getWorkInfosByTag(tag).get())
        } catch (e: Throwable) {
            future.setException(e)
        }
    }
}

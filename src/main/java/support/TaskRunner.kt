/*
 * A single helper that funnels work onto the main looper.
 */
package support

import android.os.Looper
import payment.form.getMainHandler

object TaskRunner {
    /** Runs the task on the main thread: at once when called there, else posted to it. */
    fun run(task: () -> Unit) {
        // Off the main thread, the task runs after run has returned, and a null handler throws
        // NullPointerException.
        if (Looper.myLooper() == Looper.getMainLooper()) task() else getMainHandler()!!.post(task)
    }
}

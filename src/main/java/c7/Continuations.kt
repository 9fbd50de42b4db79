/*
 * Three task callbacks: one sees a finished task, one maps a task to a value, and one maps a value
 * to a task.
 */
package c7

import com.google.android.gms.tasks.Task

/** Told when a task completes, whatever its outcome. */
interface f_2 {
    fun onComplete(task: Task<*>)
}

/** Continues a completed task. */
interface c_2 {
    fun then(task: Task<*>): Any?
}

/** Continues with the value of a successful task. */
interface j_2 {
    fun then(container: Any?): Task<*>
}

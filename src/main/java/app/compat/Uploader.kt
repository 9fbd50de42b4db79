/*
 * Keeps the worker that starts uploads and a flag that starts true and is cleared by flush().
 */
package app.compat

/** Uploads the stored measurement bundles through worker; service is the measurement host. */
class Uploader(@JvmField val service: Any, @JvmField val worker: Worker) {
    /** Whether an upload waits for its delayed task. */
    @JvmField
    var pending = true

    fun flush() {
        pending = false
    }

    fun interface Worker {
        fun start()
    }
}

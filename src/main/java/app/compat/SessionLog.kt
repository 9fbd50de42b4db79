/*
 * Writes messages to the Android log under tag FA at warning or error priority. Each Channel
 * formats any extra values after the message, separated by commas.
 */
package app.compat

import android.util.Log

/** The measurement log: its warning and error channels, under the tag FA. */
class SessionLog {
    @JvmField
    val warning = Channel(Log.WARN)

    @JvmField
    val error = Channel(Log.ERROR)

    class Channel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, "FA", message)
        }

        // Example: log(42, "Bad value") writes "Bad value, 42", and a null value prints as null.
        fun log(value: Any?, message: String) = log("$message, $value")

        fun logPair(first: Any?, message: String, second: Any?) = log("$message, $first, $second")

        fun logTriple(message: String, first: Any?, second: Any?, third: Any?) = log("$message, $first, $second, $third")
    }

    companion object {
        /** A value as it may appear in the log. */
        @JvmStatic
        fun wrap(value: String?): Any? = value
    }
}

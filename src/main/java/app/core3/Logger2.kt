/*
 * Static wrappers, callable from Java, that pass tag, message and throwable on to
 * android.util.Log.
 */
package app.core3

import android.util.Log

object Logger2 {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }
}

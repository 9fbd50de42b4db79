/*
 * Reads the device's SDK level on each access, and logs errors through the media3 logger.
 */
package app.util

import android.os.Build

object DeviceInfo {
    val sdkInt: Int get() = Build.VERSION.SDK_INT
}

object Logger {
    fun logError(tag: String, message: String, error: Throwable?) {
        androidx.media3.common.util.Log.e(tag, message, error)
    }
}

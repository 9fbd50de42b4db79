/*
 * Chooses the log policy once, at construction: DEBUG if the app is flagged debuggable, otherwise
 * RELEASE.
 */
package app.core2

import android.content.Context
import android.content.pm.ApplicationInfo
import app.log.LogLevel
import app.log.LogPolicy

internal class LogConfig(context: Context) {
    val logger: LogPolicy = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        LogLevel.DEBUG
    } else {
        LogLevel.RELEASE
    }
}

/*
 * get wraps WorkManager.getInstance for a context. The holder reads the manager's configuration
 * once, when it is built, and keeps it in config.
 */
package workmanager

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/** The app's WorkManager, with the configuration its status queries run under. */
class WorkManagerHolder(@JvmField val manager: WorkManager) {
    @JvmField
    val config: Configuration = manager.configuration

    companion object {
        @JvmStatic
        fun get(context: Context) = WorkManagerHolder(WorkManager.getInstance(context))
    }
}

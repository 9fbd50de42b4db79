/*
 * Holds one log channel at verbose priority, writing under tag FA.
 */
package app.compat

import android.util.Log

/** The measurement log's verbose channel. */
class Storage {
    @JvmField
    val logger = SessionLog.Channel(Log.VERBOSE)
}

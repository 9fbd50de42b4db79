/*
 * Static helpers: options returns its argument unchanged, and send broadcasts the intent with no
 * receiver permission and the given options bundle.
 */
package app.task

import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Broadcast calls of API 34, kept apart so that older platforms never load them. */
object BroadcastCompat {
    @JvmStatic
    fun options(options: BroadcastOptions): BroadcastOptions = options

    @JvmStatic
    fun send(context: Context, options: Bundle, intent: Intent) = context.sendBroadcast(intent, null, options)
}

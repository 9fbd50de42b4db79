/*
 * Builds the pending intent that a widget uses to launch the app.
 */
package app.widget

import android.app.PendingIntent
import android.content.Context

object WidgetIntents {
    /** Opens the app's launcher activity. */
    fun openAppIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context,
        0,
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )
}

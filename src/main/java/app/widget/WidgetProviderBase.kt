/*
 * On every widget update, opens the plugin's private preferences file and hands it, with the
 * widget ids, to the subclass that draws the widgets.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.SharedPreferences

/**
 * Home-screen widget provider whose updates render from the widget data that the Dart side saves
 * through the home_widget plugin.
 */
abstract class WidgetProviderBase : AppWidgetProvider() {
    abstract fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences,
    )

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // MODE_PRIVATE limits the file to this app, and the name must equal the plugin's so that
        // both sides use the same file.
        updateWidgets(context, appWidgetManager, appWidgetIds, context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))
    }

    companion object {
        /** The home_widget plugin's data file. */
        const val PREFERENCES = "HomeWidgetPreferences"
    }
}

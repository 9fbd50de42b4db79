package ze

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import app.widget.WidgetProviderBase

/** The home_widget plugin's widget provider under the name whose update hook is `a`. */
abstract class e_2 : WidgetProviderBase() {
    abstract fun a(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences)

    override fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences) =
        a(context, appWidgetManager, appWidgetIds, widgetData)
}

/*
 * Drives app widgets in Robolectric as a launcher and the Dart side would, and records the text
 * drawn on canvases. Data goes into the preferences file named by WidgetProviderBase.PREFERENCES.
 * A widget is placed or updated through the shadow AppWidgetManager, and its drawn View is read
 * back by view id. The energy widget's refresh is a broadcast that finishes asynchronously, so
 * awaitRefresh polls that provider's in-flight id set while running the main looper.
 */
package com.ralvevel.ralvevel_app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.widget.WidgetProviderBase
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyCanvas

/** What the home screen and the Dart side do with the widgets: save data, place, update, read back. */
object WidgetHost {
    /**
     * Pairs are written in argument order, so a repeated key keeps its last value. commit, unlike
     * apply, writes synchronously, so the data is in place before the caller places or updates a
     * widget.
     */
    fun saveWidgetData(context: Context, vararg data: Pair<String, String>) {
        val editor = context.getSharedPreferences(WidgetProviderBase.PREFERENCES, Context.MODE_PRIVATE).edit()
        data.forEach { (key, value) -> editor.putString(key, value) }
        editor.commit()
    }

    /** Places a widget; the home screen then sends the provider an update. */
    fun placeWidget(context: Context, provider: Class<out AppWidgetProvider>, layout: Int): Int =
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(provider, layout)

    /** The update the home_widget plugin broadcasts to the widget's provider when Dart asks for one. */
    fun update(context: Context, id: Int) {
        // Calls onReceive directly with an update intent that names only this id, so the provider
        // handles it at once instead of through the broadcast queue.
        shadowOf(AppWidgetManager.getInstance(context)).getAppWidgetProviderFor(id).onReceive(context,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    /** A tap on the energy widget's refresh button, as its PendingIntent broadcasts it. */
    fun tapRefresh(context: Context, vararg ids: Int) {
        context.sendBroadcast(Intent(context, RalvevelEnergyHomeWidgetProvider::class.java)
            .setAction("com.ralvevel.ralvevel_app.action.REFRESH_ENERGY_WIDGET")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
    }

    /** Runs the main looper until every refresh has ended and its update has been delivered. */
    fun awaitRefresh() {
        // Up to 500 rounds with a 20 ms sleep each, about 10 seconds in all. Each round drains the
        // main looper. Once no id is in flight, the looper is drained once more so the update
        // posted at the end of the refresh is delivered.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(500) {
            looper.idle()
            if (RalvevelEnergyHomeWidgetProvider.inFlightRalvevelWidgetIds.isEmpty()) return looper.idle()
            Thread.sleep(20)
        }
        // Reached only when some id is still in flight after all 500 rounds.
        error("refresh did not end")
    }

    fun view(context: Context, id: Int): View = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id)

    /**
     * The !! makes a view id missing from the widget fail the test at once with a
     * NullPointerException.
     */
    fun text(view: View, id: Int): String = view.findViewById<TextView>(id)!!.text.toString()

    fun visibility(view: View, id: Int): Int = view.findViewById<View>(id)!!.visibility
}

/** Keeps the texts drawn on any canvas and their colours, so that a test can read what the widget's scene shows. */
@Implements(Canvas::class)
class TextRecordingCanvas : ShadowLegacyCanvas() {
    /**
     * Records before delegating, so every drawText call on any canvas is captured even if the
     * legacy shadow ignores it.
     */
    @Implementation
    public override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        texts += text
        colors += paint.color
        // Keeps the legacy shadow's own record of drawn text as well.
        super.drawText(text, x, y, paint)
    }

    companion object {
        /**
         * Shared by every canvas instance and index-aligned: entry i of texts and entry i of
         * colors come from the same drawText call, in draw order.
         */
        val texts = mutableListOf<String>()
        val colors = mutableListOf<Int>()
    }
}

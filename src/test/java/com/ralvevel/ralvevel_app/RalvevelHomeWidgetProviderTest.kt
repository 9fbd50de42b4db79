/*
 * Checks through Robolectric what the home-screen widget provider draws from the key/value pairs
 * saved in its shared preferences. Each test stores strings with WidgetHost.saveWidgetData. It
 * then places or updates a widget so the provider draws it. Finally it reads back visibility,
 * text, text colour or the resource a drawable was built from. Saved keys are never cleared within
 * a test, so a later save overlays the pairs already stored rather than replacing the whole set.
 */
package com.ralvevel.ralvevel_app

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvevel.ralvevel_app.WidgetHost.placeWidget
import com.ralvevel.ralvevel_app.WidgetHost.saveWidgetData
import com.ralvevel.ralvevel_app.WidgetHost.text
import com.ralvevel.ralvevel_app.WidgetHost.update
import com.ralvevel.ralvevel_app.WidgetHost.view
import com.ralvevel.ralvevel_app.WidgetHost.visibility
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RalvevelHomeWidgetProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Saves the pairs first, because the provider reads them during the update that placement
     * triggers. The returned View is the widget as drawn after that update.
     */
    private fun place(vararg data: Pair<String, String>): View {
        saveWidgetData(context, *data)
        return view(context, placeWidget(context, RalvevelHomeWidgetProvider::class.java, 2131494173))
    }

    /**
     * A complete logged-in data set. Tests spread it and add pairs after it; saveWidgetData writes
     * in order, so an added pair with the same key overrides the entry here.
     */
    private val loggedIn = arrayOf("plant_show_name" to "Roof plant", "today_production" to "12.5 kWh",
        "month_production" to "310 kWh", "temperature" to "21°C", "weather_image_name" to "rain", "is_logout" to "false")

    /**
     * Returns the resource id the ImageView's drawable was created from, as Robolectric's shadow
     * records it, so images are compared by id rather than by pixels.
     */
    private fun drawableRes(widget: View, id: Int) = shadowOf(widget.findViewById<ImageView>(id)!!.drawable).createdFromResId

    private fun color(widget: View, id: Int) = widget.findViewById<TextView>(id)!!.currentTextColor

    @Test
    fun loggedInDataShowsNameProductionTemperatureAndWeather() {
        val widget = place(*loggedIn)
        assertEquals(View.VISIBLE, visibility(widget, R.id.mainContent))
        assertEquals(View.GONE, visibility(widget, R.id.logout_layout))
        assertEquals("Roof plant", text(widget, R.id.tv_logname))
        assertEquals("12.5 kWh", text(widget, R.id.tv_pv))
        assertEquals("310 kWh", text(widget, R.id.tv_sc))
        assertEquals("21°C", text(widget, R.id.tv_temperature))
        assertEquals(context.getString(2131886821), text(widget, R.id.tv_pv_hint))
        assertEquals(2131165551, drawableRes(widget, R.id.dayweather))
    }

    @Test
    fun lightAndDarkThemesPickBackgroundLogoAndColours() {
        val light = place(*loggedIn, "is_dark_mode" to "false")
        assertEquals(2131165402, drawableRes(light, R.id.wid_bgImageView))
        assertEquals(2131165336, drawableRes(light, R.id.wid_logoImageView))
        assertEquals(0xFF232D48.toInt(), color(light, R.id.tv_logname))
        assertEquals(0xFF5E6B88.toInt(), color(light, R.id.tv_keep_info))
        // Only the theme key is saved for this second widget, but the logged-in pairs saved for
        // the light widget are still in preferences.
        val dark = place("is_dark_mode" to "true")
        assertEquals(2131165401, drawableRes(dark, R.id.wid_bgImageView))
        assertEquals(2131165335, drawableRes(dark, R.id.wid_logoImageView))
        assertEquals(0xFFFFFFFF.toInt(), color(dark, R.id.tv_logname))
        assertEquals(0xFF8A93A3.toInt(), color(dark, R.id.tv_keep_info))
    }

    @Test
    fun loggedOutOrMissingValuesShowTheLogoutLayout() {
        // One widget is placed once and then updated after each save, so every loop step goes
        // through the provider's update path rather than a fresh placement.
        val id = placeWidget(context, RalvevelHomeWidgetProvider::class.java, 2131494173)
        // Each case saves the full logged-in set and then overrides one key: a true logout flag,
        // an empty plant name or an empty month production. Any one of them alone must hide the
        // main content and show the logout layout.
        for (data in listOf("is_logout" to "true", "plant_show_name" to "", "month_production" to "")) {
            saveWidgetData(context, *loggedIn, data)
            update(context, id)
            assertEquals(View.GONE, visibility(view(context, id), R.id.mainContent))
            assertEquals(View.VISIBLE, visibility(view(context, id), R.id.logout_layout))
        }
    }
}

/*
 * Renders an energy home-screen widget from values stored in SharedPreferences and handles the
 * widget's refresh button. updateWidgets builds one RemoteViews per widget id. For each id it
 * reads topology and snapshot JSON, or builds a fallback topology from the background image name,
 * and draws the scene bitmap through WidgetRenderer. It then fills the legacy PNG layers and text
 * labels, applies one of two colour sets, and shows or hides parts by plant and logout state. The
 * refresh button broadcasts back to the provider, and onReceive runs the refresh task on a
 * background thread, spins the icon on success, then sends a normal update broadcast so
 * updateWidgets draws again from the saved data. The companion's in-flight set is shared by all
 * receiver instances, so an id whose refresh is still running is skipped.
 */
package com.ralvevel.ralvevel_app

import app.core3.optDoubleOrNull
import app.core3.optIntOr
import app.core3.toJsonObject

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.RemoteViews

import androidx.core.graphics.toColorInt

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs

import app.platform.WidgetEnergyLabels
import app.platform.WidgetRenderer

import org.json.JSONObject

import app.widget.WidgetIntents
import app.widget.WidgetProviderBase

/**
 * Overrides updateWidgets and onReceive from WidgetProviderBase. Apart from the companion's
 * in-flight set it keeps no state of its own and reads everything from the SharedPreferences it is
 * given.
 */
class RalvevelEnergyHomeWidgetProvider : WidgetProviderBase() {

    /**
     * Every id in appWidgetIds gets its own pass that ends with updateAppWidget. Order inside the
     * loop matters: the plant-status, logout and topology-visibility steps near the end override
     * text and visibility set earlier in the same pass.
     */
    override fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences) {
        val resources = context.resources
        val packageName = context.packageName

        // Refresh icons are looked up by name; the refresh button is only
        // wired up when all of them resolve.
        val lightId = resources.getIdentifier("widget_refresh_light", "drawable", packageName)
        val darkId = resources.getIdentifier("widget_refresh_dark", "drawable", packageName)
        val lightButtonId = resources.getIdentifier("widget_refresh_button_light", "id", packageName)
        val darkButtonId = resources.getIdentifier("widget_refresh_button_dark", "id", packageName)
        // getIdentifier returns 0 for a name that does not exist, so one missing drawable or view
        // id turns this false. The theme blocks below then also skip setting the button icon and
        // its visibility.
        val iconsAvailable = lightId != 0 && darkId != 0 && lightButtonId != 0 && darkButtonId != 0

        for (widgetId in appWidgetIds) {
            // A one-element array, so a tap on a widget's button refreshes only that widget and
            // not every id passed to this call.
            val singleIds = intArrayOf(widgetId)
            // A fresh RemoteViews for each widget, so nothing set for one widget leaks into the
            // next.
            val views = RemoteViews(packageName, R.layout.ralvevel_energy_home_widget)

            val energyAppPendingIntent = WidgetIntents.openAppIntent(context)
            // A tap anywhere on the container opens the app, while the refresh buttons get their
            // own click handlers below.
            views.setOnClickPendingIntent(R.id.energy_widget_container, energyAppPendingIntent)

            // The refresh button broadcasts back to this provider; onReceive
            // handles it for the widget ids carried in the intent.
            val refreshIntent = Intent(context, RalvevelEnergyHomeWidgetProvider::class.java).apply {
                action = "com.ralvevel.ralvevel_app.action.REFRESH_ENERGY_WIDGET"
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, singleIds)
            }
            // The request code is the widget id because extras are not part of PendingIntent
            // identity. With one shared request code, FLAG_UPDATE_CURRENT would overwrite the ids
            // extra, and every widget's button would refresh the last widget handled.
            val refreshPendingIntent = PendingIntent.getBroadcast(
                context, widgetId, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (iconsAvailable) {
                views.setOnClickPendingIntent(lightButtonId, refreshPendingIntent)
                views.setOnClickPendingIntent(darkButtonId, refreshPendingIntent)
            }

            val title = context.getString(R.string.widget_energy_title)
            views.setTextViewText(R.id.energyTextView, title)

            // The time label is a fixed string resource, and no clock value is formatted here.
            val currentTimeString = context.getString(R.string.widget_energy_time)
            views.setTextViewText(R.id.timeTextView, currentTimeString)

            // Scene mode; "55" selects the micro variant of the fallback topology.
            val sceneMode = widgetData.getString("energy_scene_mode", "-1")
            println("RalvevelEnergyHomeWidgetProvider: sceneMode=$sceneMode")

            // Empty when the key is unset. A blank name turns off the fallback topology and
            // matches no case in the background-image switch below.
            val imageName = widgetData.getString("energy_flow_bg_image", "") ?: ""
            // The topology JSON drives the canvas scene. Without it, a basic
            // topology is derived from the background image name and scene mode.
            var parsedTopology = widgetData.getString("widget_energy_topology_v1", "")
                .toJsonObject()
            // Applies whenever toJsonObject yields null and a background name exists. Example:
            // "ev_has_pv_has_dark" with sceneMode "-1" gives hasPv true, hasEv true and isMicro
            // false. That makes houseAsset "bg_villa_pv_car" and meterAsset "bg_gateway", with
            // gateway and battery present.
            if (parsedTopology == null && !imageName.isBlank()) {
                // hasPv matches "pv_has" anywhere in the name, while hasEv needs the name to begin
                // with "ev_has". For "ev_no_pv_has_light" that gives hasPv true and hasEv false.
                val hasPv = imageName.contains("pv_has", ignoreCase = false)
                val hasEv = imageName.startsWith("ev_has")
                val isMicro = sceneMode == "55"
                // In micro mode the PV flag does not change the house variant.
                // "ev_no_pv_has_light" with sceneMode "55" yields "only", yet pvToRalvevel below
                // still records hasPv as true.
                val houseVariant = when {
                    isMicro -> if (hasEv) "car" else "only"
                    hasPv -> if (hasEv) "pv_car" else "pv"
                    hasEv -> "car"
                    else -> "only"
                }
                // The gateway, battery and central-device flags all follow this value. Micro
                // scenes also switch the meter asset to the centre ammeter.
                val hasCentralDevice = !isMicro
                // A fixed schema-version-1 object. Apart from the PV, micro and central-device
                // flags every value is a constant, with one device, zero stack units and zero AC
                // units.
                parsedTopology = JSONObject().apply {
                    put("widgetEnergySchemaVersion", 1)
                    put("displayType", -1)
                    put("displayTypeName", "villa")
                    put("sceneKind", if (isMicro) "micro" else "standard")
                    put("houseAsset", "bg_villa_$houseVariant")
                    put("primaryDeviceAsset", "bg_sigenstor")
                    put("meterAsset", if (isMicro) "bg_center_ammeter" else "bg_gateway")
                    put("pvToRalvevel", hasPv)
                    put("hasThirdSource", false)
                    put("isRectifier", false)
                    put("hasDcCharger", false)
                    put("hasAcCharger", false)
                    put("hasMeter", true)
                    put("hasGateway", hasCentralDevice)
                    put("hasBattery", hasCentralDevice)
                    put("isPureMicro", isMicro)
                    put("isMicroStorage", false)
                    put("microWithoutMeter", false)
                    put("pureOffGrid", false)
                    put("isGroundPlant", false)
                    put("showCentralDevice", hasCentralDevice)
                    put("showHome", true)
                    put("showGrid", true)
                    put("showMeter", true)
                    put("showDcCharger", false)
                    put("showAcCharger", false)
                    put("useSiteLabel", false)
                    put("ralvevelNum", 1)
                    put("ralvevelStackNum", 0)
                    put("acNum", 0)
                }
            }
            // May be null. It is passed to renderScene unchanged, and each legacy label below
            // reads it through ?. before falling back to a stored string.
            val snapshot = widgetData.getString("widget_energy_snapshot_v1", "")
                .toJsonObject()
            // A missing key shows "--". The same key is read again further down, unchanged, for
            // the legacy label.
            val ralvevelSystemInfo = widgetData.getString("grid_flow_ralvevel_label", null)
                ?: "--"
            // Device count for the "{name} · Nx" label; stack units count stacks.
            val ralvevelCount = when {
                // Example: primaryDeviceAsset "bg_stack_unit" with ralvevelStackNum 3 gives 3, and
                // any other asset uses ralvevelNum instead. A stored 0 still becomes 1 through
                // coerceAtLeast, and the fallback topology always yields 1.
                parsedTopology != null && parsedTopology.optString("primaryDeviceAsset") == "bg_stack_unit" ->
                    parsedTopology.optIntOr("ralvevelStackNum", 1)
                parsedTopology != null -> parsedTopology.optIntOr("ralvevelNum", 1)
                else -> 1
            }.coerceAtLeast(1)
            // substringBefore returns the whole string when there is no "·". So "Home · 2x" with
            // ralvevelNum 3 becomes "Home · 3x", and "Home" with ralvevelNum 1 stays "Home".
            val ralvevelSystemName = ralvevelSystemInfo.substringBefore('\u00b7').trim()
            // No suffix for a count of 1 or for a "--" name, so a missing label never reads "-- ·
            // 2x".
            val ralvevelSystemDisplay = buildString {
                append(ralvevelSystemName)
                if (ralvevelCount > 1 && ralvevelSystemName != "--") {
                    append(" \u00b7 ").append(ralvevelCount).append("x")
                }
            }
            // batteryLabel carries the system name with its count. The charging and discharging
            // strings go to the renderer as the positive and negative battery texts.
            val energyRenderLabels = WidgetEnergyLabels(
                pvLabel = context.getString(R.string.widget_energy_solar),
                homeLabel = context.getString(R.string.widget_energy_load),
                gridLabel = context.getString(R.string.widget_energy_grid),
                batteryLabel = ralvevelSystemDisplay,
                batteryPositiveLabel = context.getString(R.string.status_relatedparams_charging),
                batteryNegativeLabel = context.getString(R.string.status_relatedparams_discharging),
            )

            // Only the exact string "false" selects the first branch of each theme switch below. A
            // missing key (default "") or any other value takes the else branches.
            val isDarkMode = widgetData.getString("is_dark_mode", "")
            println("RalvevelEnergyHomeWidgetProvider: isDarkMode=$isDarkMode")
            if (parsedTopology != null) {
                // Render the whole scene into a single bitmap.
                val sceneBitmap = WidgetRenderer.renderScene(
                    context, parsedTopology, snapshot,
                    isLight = isDarkMode != "false", labels = energyRenderLabels,
                )
                // The scene bitmap is rebuilt on every update and sent inside the RemoteViews.
                views.setImageViewBitmap(R.id.sceneImage, sceneBitmap)
                views.setViewVisibility(R.id.sceneImage, View.VISIBLE)
            } else {
                // No topology: nothing to draw.
                views.setViewVisibility(R.id.sceneImage, View.GONE)
            }

            // Both the _dark and _light names are accepted in each branch. A name not listed here,
            // including an empty one, leaves bgImage as the layout defines it.
            if (isDarkMode == "false") {
                when (imageName) {
                    "ev_no_pv_no_dark" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_no_pv_no_dark)
                    "ev_no_pv_no_light" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_no_pv_no_dark)
                    "ev_no_pv_has_dark" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_no_pv_has_dark)
                    "ev_no_pv_has_light" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_no_pv_has_dark)
                    "ev_has_pv_no_dark" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_has_pv_no_dark)
                    "ev_has_pv_no_light" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_has_pv_no_dark)
                    "ev_has_pv_has_dark" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_has_pv_has_dark)
                    "ev_has_pv_has_light" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_has_pv_has_dark)
                }
            } else {
                when (imageName) {
                    "ev_no_pv_no_dark" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_no_pv_no_light)
                    "ev_no_pv_no_light" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_no_pv_no_light)
                    "ev_no_pv_has_dark" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_no_pv_has_light)
                    "ev_no_pv_has_light" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_no_pv_has_light)
                    "ev_has_pv_no_dark" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_has_pv_no_light)
                    "ev_has_pv_no_light" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_has_pv_no_light)
                    "ev_has_pv_has_dark" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_has_pv_has_light)
                    "ev_has_pv_has_light" -> views.setImageViewResource(R.id.bgImage, R.drawable.ev_has_pv_has_light)
                }
            }

            // Stacked-PNG flow-arrow overlay.
            val energyFlowImageName = widgetData.getString("energy_flow_image", "")
            // Exact-match lookup of the overlay drawable by the stored name, which combines PV,
            // home and grid directions. An unlisted or empty name leaves energyImage untouched.
            // Both bgImage and energyImage are hidden later whenever a topology exists.
            when (energyFlowImageName) {
                "pv_down_flow_direction_no_home_no_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_no_home_no_grid_upward
                )

                "pv_down_flow_direction_no_home_no_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_no_home_no_grid_no
                )

                "pv_down_flow_direction_no_home_no_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_no_home_no_grid_down
                )

                "pv_down_flow_direction_no_home_right_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_no_home_right_grid_upward
                )

                "pv_down_flow_direction_no_home_right_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_no_home_right_grid_no
                )

                "pv_down_flow_direction_no_home_right_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_no_home_right_grid_down
                )

                "pv_down_flow_direction_left_home_no_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_left_home_no_grid_upward
                )

                "pv_down_flow_direction_left_home_no_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_left_home_no_grid_no
                )

                "pv_down_flow_direction_left_home_no_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_left_home_no_grid_down
                )

                "pv_down_flow_direction_left_home_right_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_left_home_right_grid_upward
                )

                "pv_down_flow_direction_left_home_right_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_left_home_right_grid_no
                )

                "pv_down_flow_direction_left_home_right_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_left_home_right_grid_down
                )

                "pv_down_flow_direction_right_home_no_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_right_home_no_grid_upward
                )

                "pv_down_flow_direction_right_home_no_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_right_home_no_grid_no
                )

                "pv_down_flow_direction_right_home_no_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_right_home_no_grid_down
                )

                "pv_down_flow_direction_right_home_right_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_right_home_right_grid_upward
                )

                "pv_down_flow_direction_right_home_right_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_right_home_right_grid_no
                )

                "pv_down_flow_direction_right_home_right_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_down_flow_direction_right_home_right_grid_down
                )

                "pv_no_flow_direction_no_home_no_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_no_home_no_grid_upward
                )

                "pv_no_flow_direction_no_home_no_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_no_home_no_grid_no
                )

                "pv_no_flow_direction_no_home_no_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_no_home_no_grid_down
                )

                "pv_no_flow_direction_no_home_right_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_no_home_right_grid_upward
                )

                "pv_no_flow_direction_no_home_right_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_no_home_right_grid_no
                )

                "pv_no_flow_direction_no_home_right_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_no_home_right_grid_down
                )

                "pv_no_flow_direction_left_home_no_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_left_home_no_grid_upward
                )

                "pv_no_flow_direction_left_home_no_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_left_home_no_grid_no
                )

                "pv_no_flow_direction_left_home_no_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_left_home_no_grid_down
                )

                "pv_no_flow_direction_left_home_right_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_left_home_right_grid_upward
                )

                "pv_no_flow_direction_left_home_right_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_left_home_right_grid_no
                )

                "pv_no_flow_direction_left_home_right_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_left_home_right_grid_down
                )

                "pv_no_flow_direction_right_home_no_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_right_home_no_grid_upward
                )

                "pv_no_flow_direction_right_home_no_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_right_home_no_grid_no
                )

                "pv_no_flow_direction_right_home_no_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_right_home_no_grid_down
                )

                "pv_no_flow_direction_right_home_right_grid_upward" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_right_home_right_grid_upward
                )

                "pv_no_flow_direction_right_home_right_grid_no" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_right_home_right_grid_no
                )

                "pv_no_flow_direction_right_home_right_grid_down" -> views.setImageViewResource(
                    R.id.energyImage,
                    R.drawable.pv_no_flow_direction_right_home_right_grid_down
                )
            }


            // Legacy text labels; snapshot values take precedence over the stored strings.
            val solarTitle = context.getString(R.string.widget_energy_solar)
            views.setTextViewText(R.id.tevSolar, solarTitle)
            // The snapshot value wins over the stored string. Double.toString writes zero as
            // "0.0", which the check below shows as "0 kW". A value like 1.5 shows as "1.5 kW"
            // with no rounding. When neither source has a value, tvSolar keeps its layout text.
            val pvPower = snapshot?.optDoubleOrNull("pvPower")?.toString()
                ?: widgetData.getString("energy_flow_pv_power", null)
            if (pvPower != null) {
                if (pvPower == "0.0") {
                    views.setTextViewText(R.id.tvSolar, "0 kW")
                }else{
                    views.setTextViewText(R.id.tvSolar, "$pvPower kW")
                }
            }

            val loadTitle = context.getString(R.string.widget_energy_load)
            views.setTextViewText(R.id.tevPower, loadTitle)
            // Same rule as for PV: the snapshot's loadPower comes first, the stored string second,
            // and nothing is set when both are missing.
            val loadPower = snapshot?.optDoubleOrNull("loadPower")?.toString()
                ?: widgetData.getString("grid_flow_load_power", null)
            if (loadPower != null) {
                if (loadPower == "0.0") {
                    views.setTextViewText(R.id.tvPower, "0 kW")
                }else{
                    views.setTextViewText(R.id.tvPower, "$loadPower kW")
                }
            }

            // Unlike batteryLabel, this shows the stored label as is, without recomputing the
            // device count.
            val ralvevelSystemValue = widgetData.getString("grid_flow_ralvevel_label", null)
                ?: "--"
            views.setTextViewText(R.id.tevCategoryGrid, ralvevelSystemValue)
            val batteryFlowPower = widgetData.getString("energy_flow_battery_power", null)
            // Null and empty both show "--". The SOC check below only tests for null, so an empty
            // SOC string shows as empty.
            if (batteryFlowPower != null && batteryFlowPower != "") {
                views.setTextViewText(R.id.tevPowerGrid, batteryFlowPower)
            }else{
                views.setTextViewText(R.id.tevPowerGrid, "--")
            }
            val batterySoc = widgetData.getString("energy_flow_battery_soc", null)
            if (batterySoc != null) {
                views.setTextViewText(R.id.Battery, batterySoc)
            }else{
                views.setTextViewText(R.id.Battery, "--")
            }
            // Only the exact values "Charging" and "Discharging" set the state text. Any other
            // value leaves whatever the layout holds.
            val ralvevelStateValue = widgetData.getString("battery_status", null)
            println("RalvevelEnergyHomeWidgetProvider: ralvevelStatus=$ralvevelStateValue")
            if(ralvevelStateValue == "Charging"){ //充电
                views.setTextViewText(R.id.tevCategoryGridState, context.getString(R.string.status_relatedparams_charging))
            }else if(ralvevelStateValue == "Discharging"){ //放电
                views.setTextViewText(R.id.tevCategoryGridState, context.getString(R.string.status_relatedparams_discharging))
            }

            val gridTitle = context.getString(R.string.widget_energy_grid)
            views.setTextViewText(R.id.gridTitle, gridTitle)
            // Example: a snapshot gridPower of -1.234 shows "1.23 kW". abs drops the sign, so
            // buying and selling read the same. String.format uses the default locale, which
            // decides the decimal separator.
            val gridPower = snapshot?.optDoubleOrNull("gridPower")
            val gridBuySellPower = if (snapshot != null && gridPower != null) {
                String.format("%.2f kW", abs(gridPower))
            } else {
                widgetData.getString("grid_flow_buy_sell_power", null)
            }
            // Without a snapshot value or a stored string, the label falls back to "--".
            if (gridBuySellPower != null) {
                views.setTextViewText(R.id.gridPower, gridBuySellPower)
            }else{
                views.setTextViewText(R.id.gridPower, "--")
            }

            // Light palette: titles in one grey, values in a darker tone, and the battery state in
            // an accent colour. The else branch gives the same roles its own colours.
            if (isDarkMode == "false") {
                views.setImageViewResource(R.id.eventRoot, R.drawable.app_widget_frame_light)
                // Show only the light refresh button.
                if (iconsAvailable) {
                    // The icon comes from the drawable looked up by name, because the button ids
                    // exist here only through getIdentifier.
                    views.setImageViewResource(lightButtonId, lightId)
                    views.setViewVisibility(lightButtonId, View.VISIBLE)
                    views.setViewVisibility(darkButtonId, View.GONE)
                }
                views.setTextColor(R.id.tevSolar, "#5E6B88".toColorInt())
                views.setTextColor(R.id.tvSolar, "#232D48".toColorInt())

                views.setTextColor(R.id.tevPower, "#5E6B88".toColorInt())
                views.setTextColor(R.id.tvPower, "#232D48".toColorInt())

                views.setTextColor(R.id.tevCategoryGrid, "#5E6B88".toColorInt())
                views.setTextColor(R.id.tevPowerGrid, "#232D48".toColorInt())
                views.setTextColor(R.id.Battery, "#232D48".toColorInt())

                views.setTextColor(R.id.tevCategoryGridState, "#4ECCC0".toColorInt())

                views.setTextColor(R.id.gridTitle, "#5E6B88".toColorInt())
                views.setTextColor(R.id.gridPower, "#232D48".toColorInt())

                views.setImageViewResource(R.id.settingIconImg, R.drawable.power_light)

                views.setTextColor(R.id.energyTextView, "#232D48".toColorInt())
                views.setTextColor(R.id.timeTextView, "#5E6B88".toColorInt())

                views.setImageViewResource(R.id.divider, R.drawable.solid_line_light)
            }else{
                // Also taken when is_dark_mode is missing or holds anything other than "false".
                // Only the dark refresh button is shown.
                views.setImageViewResource(R.id.eventRoot, R.drawable.app_widget_frame)
                if (iconsAvailable) {
                    views.setImageViewResource(darkButtonId, darkId)
                    views.setViewVisibility(lightButtonId, View.GONE)
                    views.setViewVisibility(darkButtonId, View.VISIBLE)
                }
                views.setTextColor(R.id.tevSolar, "#8A93A3".toColorInt())
                views.setTextColor(R.id.tvSolar, "#FFFFFF".toColorInt())

                views.setTextColor(R.id.tevPower, "#8A93A3".toColorInt())
                views.setTextColor(R.id.tvPower, "#FFFFFF".toColorInt())

                views.setTextColor(R.id.tevCategoryGrid, "#8A93A3".toColorInt())
                views.setTextColor(R.id.tevPowerGrid, "#FFFFFF".toColorInt())
                views.setTextColor(R.id.Battery, "#FFFFFF".toColorInt())

                views.setTextColor(R.id.tevCategoryGridState, "#00D0DD".toColorInt())

                views.setTextColor(R.id.gridTitle, "#8A93A3".toColorInt())
                views.setTextColor(R.id.gridPower, "#FFFFFF".toColorInt())

                views.setImageViewResource(R.id.settingIconImg, R.drawable.power_night)

                views.setTextColor(R.id.energyTextView, "#FFFFFF".toColorInt())
                views.setTextColor(R.id.timeTextView, "#8A93A3".toColorInt())

                views.setImageViewResource(R.id.divider, R.drawable.solid_line_night)
            }


            // Plant deactivated (status "4"): the power values show "--".
            val plantStatus = widgetData.getString("plant_status", null)
            // Placed after every value above is set, so it overrides snapshot and stored figures
            // alike for these five labels.
            if (plantStatus == "4") {
                views.setTextViewText(R.id.gridPower,"--")  //电网
                views.setTextViewText(R.id.Battery, "--")  //ralvevel battery
                views.setTextViewText(R.id.tevPowerGrid, "--")   //ralvevel system
                views.setTextViewText(R.id.tvPower, "--")  //负载
                views.setTextViewText(R.id.tvSolar, "--")   //光伏
            }

            // 判断是否已登出
            val isLogout = widgetData.getString("is_logout", "")
            println("RalvevelEnergyHomeWidgetProvider: isLogout=$isLogout")
            println("RalvevelEnergyHomeWidgetProvider: imageName=$imageName")
            println("RalvevelEnergyHomeWidgetProvider: energyFlowImageName=$energyFlowImageName")
            // Content shows only when there is a topology and is_logout is exactly "false". A
            // missing key, any other value, or no topology at all shows the logout view instead.
            // tvErrLogOut is hidden in both cases.
            if (parsedTopology != null && isLogout == "false") {
                views.setViewVisibility(R.id.gLogoutView, View.GONE)
                views.setViewVisibility(R.id.tvErrLogOut, View.GONE)
                views.setViewVisibility(R.id.energyContentFrame, View.VISIBLE)
            } else {
                // 登出页面显示
                views.setViewVisibility(R.id.gLogoutView, View.VISIBLE)
                views.setViewVisibility(R.id.tvErrLogOut, View.GONE)
                views.setViewVisibility(R.id.energyContentFrame, View.GONE)
            }

            // The canvas scene replaces the PNG layers and these legacy labels.
            if (parsedTopology != null) {
                // The legacy views were still filled above; this only hides them. Without a
                // topology they keep the visibility the layout gives them.
                views.setViewVisibility(R.id.bgImage, View.GONE)
                views.setViewVisibility(R.id.energyImage, View.GONE)
                views.setViewVisibility(R.id.solarLayout, View.GONE)
                views.setViewVisibility(R.id.tvPower, View.GONE)
                views.setViewVisibility(R.id.tevPower, View.GONE)
                views.setViewVisibility(R.id.gridPower, View.GONE)
                views.setViewVisibility(R.id.gridTitle, View.GONE)
                views.setViewVisibility(R.id.ralvevelStateLayout, View.GONE)
            }

            // Replaces this widget's whole view state with views, unlike the partial updates sent
            // by animateRefresh.
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Handles only the refresh action. Every other broadcast goes to the base class, including the
     * update broadcast sent at the end of a refresh.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.ralvevel.ralvevel_app.action.REFRESH_ENERGY_WIDGET") {
            super.onReceive(context, intent)
            return
        }

        // Buttons built in updateWidgets carry EXTRA_APPWIDGET_IDS. The single-id extra is a
        // fallback, and a missing or negative id yields an empty array, which ends the call below.
        var ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        if (ids == null) {
            val singleId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            ids = if (singleId >= 0) intArrayOf(singleId) else IntArray(0)
        }

        // Skip ids whose previous refresh is still in flight.
        val filtered = ids.filter { inFlightRalvevelWidgetIds.add(it) }.toIntArray()
        // add returns false for an id already in the set, so duplicates within one intent are
        // dropped too. Example: ids [7, 7] with 7 idle become [7], and with 7 in flight they
        // become []. Returning here leaves the set unchanged.
        if (filtered.isEmpty()) return

        // goAsync keeps the broadcast alive after onReceive returns. pendingResult.finish in the
        // outer finally must run once, whatever happens inside the thread. The system limits how
        // long an async broadcast may stay open, and the animation alone adds about 1.5 s.
        val pendingResult = goAsync()
        // A separate thread keeps the refresh work and the animation's sleeps off the main thread.
        Thread {
            try {
                val refreshTask = EnergyWidgetRefreshTask(context)
                try {
                    // Animate only after the refresh reports success.
                    val result = refreshTask.runWithTimeout()
                    // animateRefresh blocks this thread, so the update broadcast and the clearing
                    // of the in-flight ids wait until the animation ends.
                    if (result.isSuccess) animateRefresh(context, filtered)
                } finally {
                    // A failing dispose must not keep the ids marked as in flight.
                    refreshTask.runCatching { dispose() }
                    // Renders the widgets again from the data the refresh task saved.
                    context.sendBroadcast(Intent(context, RalvevelEnergyHomeWidgetProvider::class.java)
                        .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, filtered))
                    // Clear after the refresh completes so a second tap can't
                    // start a concurrent refresh.
                    filtered.forEach { inFlightRalvevelWidgetIds.remove(it) }
                }
            } finally {
                // Runs even if creating the task or clearing the ids throws, so the async
                // broadcast is always closed.
                pendingResult.finish()
            }
        }.start()
    }

    companion object {
        /**
         * Lives in the companion, so every receiver instance in the process shares the same set. A
         * concurrent key set lets the main thread and the refresh threads call add and remove
         * without extra locking.
         */
        val inFlightRalvevelWidgetIds =
            ConcurrentHashMap.newKeySet<Int>()

        /** Spins the refresh icons one full turn with ease-in-out, in 15 steps
         *  of 100 ms, through partial widget updates. */
        fun animateRefresh(context: Context, ids: IntArray) {
            val resources = context.resources
            val pkg = context.packageName
            val lightId = resources.getIdentifier(
                "widget_refresh_light", "drawable", pkg)
            val darkId = resources.getIdentifier(
                "widget_refresh_dark", "drawable", pkg)
            val lightButtonId = resources.getIdentifier(
                "widget_refresh_button_light", "id", pkg)
            val darkButtonId = resources.getIdentifier(
                "widget_refresh_button_dark", "id", pkg)
            // Same lookup as in updateWidgets. Both theme icons are rotated on every frame because
            // this method does not know which button is visible.
            if (lightId == 0 || darkId == 0 || lightButtonId == 0 || darkButtonId == 0) {
                // Refresh icons not found — skip the animation.
                return
            }
            val mgr = AppWidgetManager.getInstance(context)
            // decodeResource returns null when it cannot produce a bitmap, for example from a
            // vector drawable. If the dark icon fails, the light bitmap already decoded is
            // recycled before returning.
            val light = BitmapFactory.decodeResource(resources, lightId) ?: return
            val dark = BitmapFactory.decodeResource(resources, darkId) ?: run {
                light.recycle()
                return
            }
            // 0..steps gives 16 frames (0 through 15) with 15 sleeps between them.
            val steps = 15
            try {
                for (i in 0..steps) {
                    val progress = i.toDouble() / steps
                    // Cosine easing. Progress 0 gives 0°, and progress 1/3 gives 0.5 − 0.5·0.5 =
                    // 0.25, which is 90°. Progress 1/2 gives 180°, and progress 1 gives 360°, so
                    // the last frame matches the unrotated icon.
                    val easeInOut = 0.5 - 0.5 * Math.cos(Math.PI * progress)
                    val angle = (easeInOut * 360.0).toFloat()
                    val rotatedLight = rotateBitmap(light, angle)
                    val rotatedDark = rotateBitmap(dark, angle)
                    // Each frame holds only the two button bitmaps. partiallyUpdateAppWidget
                    // merges them into the current view without resetting texts or visibility.
                    val views = RemoteViews(pkg, R.layout.ralvevel_energy_home_widget)
                    views.setImageViewBitmap(lightButtonId, rotatedLight)
                    views.setImageViewBitmap(darkButtonId, rotatedDark)
                    mgr.partiallyUpdateAppWidget(ids, views)
                    // The rotated bitmaps are recycled once the frame is handed off, so only the
                    // two source bitmaps live across frames.
                    rotatedLight.recycle()
                    rotatedDark.recycle()
                    if (i < steps) Thread.sleep(100L)
                }
            } finally {
                // The source bitmaps are recycled even if an update call or the sleep throws.
                light.recycle()
                dark.recycle()
            }
        }

        /**
         * Returns a new square bitmap that the caller owns and recycles. Example: a 40×30 source
         * gives a 40×40 canvas, with the image drawn at (0, 5) and turned about (20, 20). Parts
         * that reach past the square at some angles are clipped.
         */
        fun rotateBitmap(source: Bitmap, degrees: Float): Bitmap {
            val size = maxOf(source.width, source.height)
            val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            // The rotation must be set before drawBitmap to affect it. Drawing first would leave
            // the icon unrotated.
            canvas.rotate(degrees, size / 2f, size / 2f)
            canvas.drawBitmap(
                source,
                (size - source.width) / 2f,
                (size - source.height) / 2f,
                Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG),
            )
            return out
        }
    }
}

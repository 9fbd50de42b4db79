/*
 * Renders RalvevelEnergyHomeWidgetProvider's widget through WidgetHost from widget data saved as
 * strings. It checks visibilities, drawables, text colours and the texts drawn, which the
 * TextRecordingCanvas shadow records in draw order. Stored topology and snapshot JSON drive the
 * scene and the power lines; without a topology, the background image name and scene mode pick a
 * fallback. The refresh tests plug a stub Dart side and a test WorkManager into the
 * background-worker channel, so a tap runs the Dart task, which saves a new snapshot that is then
 * drawn.
 */
package com.ralvevel.ralvevel_app

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralvevel.ralvevel_app.WidgetHost.awaitRefresh
import com.ralvevel.ralvevel_app.WidgetHost.placeWidget
import com.ralvevel.ralvevel_app.WidgetHost.saveWidgetData
import com.ralvevel.ralvevel_app.WidgetHost.tapRefresh
import com.ralvevel.ralvevel_app.WidgetHost.text
import com.ralvevel.ralvevel_app.WidgetHost.update
import com.ralvevel.ralvevel_app.WidgetHost.view
import com.ralvevel.ralvevel_app.WidgetHost.visibility
import dev.fluttercommunity.workmanager.BackgroundWorker
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.MethodCall
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextRecordingCanvas::class])
class RalvevelEnergyHomeWidgetProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val provider = RalvevelEnergyHomeWidgetProvider::class.java
    /**
     * A getter over a static list, so every test reads and clears the same recorded texts.
     */
    private val drawn get() = TextRecordingCanvas.texts
    private val dartTasks = mutableListOf<Any?>()

    /**
     * ralvevelNum 2 appears as "· 2x" in the device label, replacing the 1x count stored in setUp.
     */
    private val topology = JSONObject().put("houseAsset", "bg_villa_pv").put("primaryDeviceAsset", "bg_sigenstor")
        .put("meterAsset", "bg_gateway").put("pvToRalvevel", true).put("hasBattery", true).put("ralvevelNum", 2)
    /**
     * Values are drawn as absolute values with two decimals. For example, loadPower -0.75 draws
     * 0.75 kW, batteryPower -1.234 draws 1.23 kW, batterySoc 56.789 draws 56.79% and
     * batteryDirection 1 draws Charging. JUnit creates a new test object per test, so the puts
     * made inside tests do not carry over.
     */
    private val snapshot = JSONObject().put("pvPower", 1.5).put("loadPower", -0.75).put("gridPower", 2.0)
        .put("batteryPower", -1.234).put("batterySoc", 56.789).put("batteryDirection", 1)

    @Before
    fun setUp() {
        // Every test starts logged in, with a device label whose count the topology replaces.
        saveWidgetData(context, "is_logout" to "false", "grid_flow_ralvevel_label" to "SigenStor · 1x")
    }

    @After
    fun tearDown() {
        // Resets process-wide state so each test starts clean: the Dart stub, the test
        // WorkManager's database, and the static texts and colours.
        DartMessenger.setDartSide(null)
        WorkManagerTestInitHelper.closeWorkDatabase()
        drawn.clear()
        TextRecordingCanvas.colors.clear()
    }

    /**
     * Placing also renders the widget, which is why the tests can read drawn right after place().
     */
    private fun place(): Int = placeWidget(context, provider, R.layout.ralvevel_energy_home_widget)

    @Test
    fun storedTopologyAndSnapshotDrawTheSceneWithThePowerValues() {
        saveWidgetData(context, "widget_energy_topology_v1" to "$topology", "widget_energy_snapshot_v1" to "$snapshot")
        val widget = view(context, place())
        assertEquals(View.VISIBLE, visibility(widget, R.id.sceneImage))
        assertEquals(View.VISIBLE, visibility(widget, R.id.energyContentFrame))
        assertEquals(View.GONE, visibility(widget, R.id.solarLayout))
        assertEquals(
            listOf("1.50 kW", "Solar", "0.75 kW", "Home", "1.23 kW · 56.79%", "SigenStor · 2x", "Charging", "2.00 kW", "Grid"),
            drawn,
        )
    }

    @Test
    fun withoutTopologyTheBackgroundImageAndSceneModeBuildTheFallbackScene() {
        // Without a topology, the image name picks a fallback scene. Every value is a dash and the
        // device label has no count.
        saveWidgetData(context, "energy_flow_bg_image" to "ev_has_pv_has_dark")
        assertEquals(View.VISIBLE, visibility(view(context, place()), R.id.sceneImage))
        assertEquals(listOf("--", "Solar", "--", "Home", "-- · --", "SigenStor", "--", "Grid"), drawn)
        drawn.clear()
        // Micro mode has no central device, so no battery line.
        saveWidgetData(context, "energy_scene_mode" to "55")
        place()
        assertEquals(listOf("--", "Solar", "--", "Home", "--", "Grid"), drawn)
    }

    @Test
    fun aDisconnectedSnapshotShowsDashes() {
        // disconnected keeps the labels and the device count but turns every value, including
        // Charging, into a dash.
        snapshot.put("disconnected", true)
        saveWidgetData(context, "widget_energy_topology_v1" to "$topology", "widget_energy_snapshot_v1" to "$snapshot")
        place()
        assertEquals(listOf("--", "Solar", "--", "Home", "-- · --", "SigenStor · 2x", "--", "Grid"), drawn)
    }

    @Test
    fun lightAndDarkThemesPickTheirFrameButtonAndColours() {
        saveWidgetData(context, "widget_energy_topology_v1" to "$topology", "is_dark_mode" to "false")
        val light = view(context, place())
        assertEquals(R.drawable.app_widget_frame_light, drawableRes(light, R.id.eventRoot))
        assertEquals(View.VISIBLE, visibility(light, R.id.widget_refresh_button_light))
        assertEquals(View.GONE, visibility(light, R.id.widget_refresh_button_dark))
        // 0xFF232D48 is rgb(35, 45, 72), so in light mode the text view and the drawn scene text
        // use the same colour.
        assertEquals(0xFF232D48.toInt(), light.findViewById<TextView>(R.id.energyTextView)!!.currentTextColor)
        assertEquals(Color.rgb(35, 45, 72), TextRecordingCanvas.colors.first())
        // Cleared so that first() below returns the colour drawn by the dark render.
        TextRecordingCanvas.colors.clear()
        saveWidgetData(context, "is_dark_mode" to "true")
        val dark = view(context, place())
        assertEquals(R.drawable.app_widget_frame, drawableRes(dark, R.id.eventRoot))
        assertEquals(View.GONE, visibility(dark, R.id.widget_refresh_button_light))
        assertEquals(View.VISIBLE, visibility(dark, R.id.widget_refresh_button_dark))
        assertEquals(Color.WHITE, dark.findViewById<TextView>(R.id.energyTextView)!!.currentTextColor)
        // In dark mode the two differ: the text view is white, while the scene text is drawn in
        // rgb(230, 230, 230).
        assertEquals(Color.rgb(230, 230, 230), TextRecordingCanvas.colors.first())
    }

    @Test
    fun aDeactivatedPlantShowsDashesAndALoggedOutOneTheLogoutView() {
        // plant_status 4 overrides a valid snapshot, and every value view reads --.
        saveWidgetData(context, "widget_energy_topology_v1" to "$topology", "widget_energy_snapshot_v1" to "$snapshot",
            "plant_status" to "4", "energy_flow_battery_soc" to "56%")
        val id = place()
        for (value in listOf(R.id.tvSolar, R.id.tvPower, R.id.gridPower, R.id.Battery, R.id.tevPowerGrid)) {
            assertEquals("--", text(view(context, id), value))
        }
        // The logout view appears only after update re-renders the placed widget. It then replaces
        // the energy frame.
        saveWidgetData(context, "is_logout" to "true")
        update(context, id)
        assertEquals(View.VISIBLE, visibility(view(context, id), R.id.gLogoutView))
        assertEquals(View.GONE, visibility(view(context, id), R.id.energyContentFrame))
    }

    /** The refresh's background work runs on a test WorkManager; the Dart side saves new data. */
    private fun dartSide(succeeds: Boolean) = DartMessenger.setDartSide { channel, message ->
        if (channel != BackgroundWorker.CHANNEL) return@setDartSide null
        dartTasks += (message as MethodCall).argument<String>(BackgroundWorker.DART_TASK)
        // Mutates and saves the shared snapshot, so the render after the refresh starts with 3.25
        // kW.
        saveWidgetData(context, "widget_energy_snapshot_v1" to "${snapshot.put("pvPower", 3.25)}")
        succeeds
    }.also { WorkManagerTestInitHelper.initializeTestWorkManager(context) }

    @Test
    fun refreshRunsTheDartTaskAndRendersAgainWhileASecondTapStartsNothing() {
        saveWidgetData(context, "widget_energy_topology_v1" to "$topology", "widget_energy_snapshot_v1" to "$snapshot")
        val id = place()
        dartSide(succeeds = true)
        // Cleared after placing so that only the refresh's render counts. The second tap arrives
        // while the first refresh is still running, so only one Dart task runs.
        drawn.clear()
        tapRefresh(context, id)
        tapRefresh(context, id)
        awaitRefresh()
        assertEquals(listOf("energyFlowDataTaskOnBackground"), dartTasks)
        assertEquals("3.25 kW", drawn.first())
    }

    @Test
    fun aFailedDartTaskStillEndsTheRefreshSoThatTheNextTapRunsAgain() {
        saveWidgetData(context, "widget_energy_topology_v1" to "$topology")
        val id = place()
        // The task fails, yet the widget's in-flight entry is removed. The second tap therefore
        // runs a second task, and the in-flight set ends up empty.
        dartSide(succeeds = false)
        tapRefresh(context, id)
        awaitRefresh()
        tapRefresh(context, id)
        awaitRefresh()
        assertEquals(2, dartTasks.size)
        assertTrue(RalvevelEnergyHomeWidgetProvider.inFlightRalvevelWidgetIds.isEmpty())
    }

    /**
     * Returns the resource id that the image view's drawable was created from.
     */
    private fun drawableRes(widget: View, id: Int) =
        shadowOf(widget.findViewById<ImageView>(id)!!.drawable).createdFromResId
}

/*
 * Robolectric tests that run several background runnables and callbacks end to end and check their
 * side effects. The widget test places a widget, captures every message sent to the Dart side and
 * opens an async broadcast result. It then runs the refresh runnable and expects spin frames, one
 * background task, a finished unique work item, a finished broadcast and a final update broadcast.
 * The other tests check four things: a web view navigation callback is posted to the main looper,
 * the emoji loader reports a missing font provider, process output lines become metadata, and
 * focus metering builds regions and completes from capture results. PartialUpdates keeps every
 * partial widget update in a static list that all tests share.
 */
package io.flutter.plugins.webviewflutter

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics.*
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.RemoteViews
import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.impl.CaptureConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import camera2.CameraControlImpl
import camera2.FocusMeteringControl
import camera2config.Camera2ImplConfig
import cameracore.FocusMeteringAction
import com.ralvevel.ralvevel_app.R
import com.ralvevel.ralvevel_app.RalvevelEnergyHomeWidgetProvider
import com.ralvevel.ralvevel_app.WidgetHost
import dev.fluttercommunity.workmanager.BackgroundWorker
import emojiloader.BackgroundDefaultLoader
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.MethodCall
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.TotalCaptureResultBuilder

@RunWith(RobolectricTestRunner::class)
class WidgetAndWebViewRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    @Config(shadows = [PartialUpdates::class])
    fun manualWidgetRefresh() {
        val id = WidgetHost.placeWidget(context, RalvevelEnergyHomeWidgetProvider::class.java, R.layout.ralvevel_energy_home_widget)
        val tasks = mutableListOf<Any?>()
        // Every message to the Dart side is read as a MethodCall, and its task-name argument is
        // collected for the later check.
        DartMessenger.setDartSide { _, message -> tasks += (message as MethodCall).argument<String>(BackgroundWorker.DART_TASK); true }
        // WorkManager is set up in test mode with its synchronous executor, so work enqueued
        // during the run has finished by the time the work state is queried.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // goAsync can only be called inside onReceive, so a real broadcast is sent and the main
        // looper is idled to get a PendingResult that the runnable can finish.
        var pending: BroadcastReceiver.PendingResult? = null
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { pending = goAsync() }
        }, IntentFilter("tap"), Context.RECEIVER_NOT_EXPORTED)
        context.sendBroadcast(Intent("tap"))
        shadowOf(Looper.getMainLooper()).idle()
        // The id is marked as in flight before the run, and the test expects the run to remove it
        // again.
        RalvevelEnergyHomeWidgetProvider.inFlightRalvevelWidgetIds += id

        G_2(RalvevelEnergyHomeWidgetProvider(), context, intArrayOf(id), pending!!).run()

        // Sixteen frames are expected, and each one is a partial update of only this widget id.
        assertEquals(List(16) { listOf(id) }, PartialUpdates.frames)
        assertEquals(listOf("energyFlowDataTaskOnBackground"), tasks)
        // The refresh is expected to go through unique work under this name, and exactly one work
        // item must exist and have succeeded.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("widgetEnergyManualRefresh").get()
        assertEquals(WorkInfo.State.SUCCEEDED, work.single().state)
        // The shadow's future completes when finish is called on the PendingResult, so this shows
        // the broadcast was released.
        assertTrue(shadowOf(pending).future.isDone)
        assertFalse(id in RalvevelEnergyHomeWidgetProvider.inFlightRalvevelWidgetIds)
        // The last broadcast must be an explicit APPWIDGET_UPDATE sent to the provider class.
        val update = shadowOf(context).broadcastIntents.last()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE to RalvevelEnergyHomeWidgetProvider::class.java.name, update.action to update.component!!.className)
        // The Dart-side hook and the work database are global, so both are reset before the test
        // ends.
        DartMessenger.setDartSide(null)
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    @Test
    fun webViewClientCall() {
        // The engine's messenger records outgoing messages in its sent list.
        val engine = FlutterEngine(context)
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://pay.test/return")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        WebViewClientProxyApi.WebViewClientImpl(engine.messenger).shouldOverrideUrlLoading(WebView(context), request)
        // Nothing is sent during the call itself; the message only appears once the main looper
        // runs, which shows the send is posted rather than made inline.
        assertTrue(engine.messenger.sent.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // The single message carries the URL, the main-frame flag and the method, in that order.
        assertEquals(listOf("https://pay.test/return", true, "GET"), engine.messenger.sent.single().message)
    }

    @Test
    fun emojiLoaderWithoutFontProvider() {
        // The failure may arrive on another thread, so a blocking queue collects it and poll waits
        // up to five seconds.
        val failures = LinkedBlockingQueue<Throwable>()
        BackgroundDefaultLoader(context).load(object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(metadataRepo: MetadataRepo) = Unit
            override fun onFailed(throwable: Throwable?) { failures += throwable }
        })
        assertEquals("EmojiCompat font provider not available on this device.", failures.poll(5, TimeUnit.SECONDS)!!.message)
    }

    @Test
    fun tikaMetadataFromProcessOutput() {
        // The three lines are one for each pattern and one that matches neither.
        val file = File.createTempFile("doc", ".txt").apply { writeText("Author: Ann\ntitle= Notes\nplain line\n") }
        val ignored = mutableListOf<String>()
        val parser = ExternalParser().apply {
            // The second pattern maps to an empty name, and the test expects its first group to
            // become the key and its second group the value, giving title to Notes.
            metadataExtractionPatterns = mapOf(Pattern.compile("^Author: (.+)$") to "author", Pattern.compile("^(\\w+)= (.+)$") to "")
            ignoredLineConsumer = ExternalParser.LineConsumer { ignored += it }
        }
        val metadata = Metadata()
        // cat streams the file back as process output, so the parser reads it as it would any
        // external tool's output.
        G_2(parser, ProcessBuilder("cat", file.path).start().inputStream, metadata, 4).run()
        assertEquals(listOf("Ann", "Notes"), listOf(metadata["author"], metadata["title"]))
        assertEquals(listOf("plain line"), ignored)
    }

    @Test
    fun focusMetering() {
        // The sensor has a 4000 by 3000 active array, one AF region, one AE region and no AWB
        // regions.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
            set(CONTROL_MAX_REGIONS_AF, 1)
            set(CONTROL_MAX_REGIONS_AE, 1)
            set(CONTROL_MAX_REGIONS_AWB, 0)
            set(CONTROL_AF_AVAILABLE_MODES, intArrayOf(1))
            set(CONTROL_AE_AVAILABLE_MODES, intArrayOf(1))
        }
        val requests = mutableListOf<CaptureConfig>()
        // Runnable::run executes camera tasks inline, and every capture request that is submitted
        // is collected in requests.
        val control = FocusMeteringControl(CameraControlImpl(characteristics, Runnable::run) { requests += it }, Executors.newSingleThreadScheduledExecutor())
        // On a 1 by 1 surface, the point 0.5, 0.5 is the centre of the sensor.
        val point = SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(0.5f, 0.5f)
        val action = FocusMeteringAction(androidx.camera.core.FocusMeteringAction.Builder(point).build())
        // Each call builds a new completer-backed future, and the returned string is only its
        // debug tag.
        fun start() = CallbackToFutureAdapter.getFuture<Any?> { G_2(control, it, action, 5).run(); "focus" }

        // While the control is inactive, the future fails with OperationCanceledException as its
        // cause.
        assertTrue(runCatching { start().get() }.exceptionOrNull()!!.cause is CameraControl.OperationCanceledException)
        control.isActive = true
        val focus = start()
        // The centre is (2000,1500), and the region is 15% of each side, 600 wide and 450 high, so
        // it spans 1700 to 2300 across and 1275 to 1725 down.
        assertEquals(Rect(1700, 1275, 2300, 1725), control.afRects.single().rect)
        // CONTROL_MAX_REGIONS_AWB is 0, so no white-balance region is kept.
        assertEquals(0, control.awbRects.size)
        val trigger = Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.CONTROL_AF_TRIGGER)
        // Starting focus must issue exactly one capture request, with the AF trigger set to START.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, requests.single().implementationOptions.retrieveOption(trigger))
        // An active scan and then a locked focus are fed through the session callback, and the
        // test expects the future to complete successfully after the locked state.
        for (state in listOf(CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)) {
            i_2(control.cameraControl.sessionCallback, TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AF_STATE, state).build(), 17).run()
        }
        assertTrue((focus.get() as FocusMeteringResult).isFocusSuccessful)
        // Once focus completes, no result listener may remain registered on the session callback.
        assertTrue(control.cameraControl.sessionCallback.resultListeners.isEmpty())
    }
}

/** The home screen's partial widget updates (the spin frames), in order. */
@Implements(AppWidgetManager::class)
class PartialUpdates : ShadowAppWidgetManager() {
    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetIds: IntArray, views: RemoteViews) {
        // Only the ids are recorded, in call order, and the views are not inspected.
        frames += appWidgetIds.toList()
    }

    companion object {
        /**
         * The list is static, so frames from every test in the same process collect here.
         */
        val frames = mutableListOf<List<Int>>()
    }
}

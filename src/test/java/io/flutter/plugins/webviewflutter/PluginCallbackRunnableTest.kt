/*
 * Checks many small callbacks that hand a value to a plugin, device or player component, plus two
 * helpers that post work to the main thread. In most tests i_2 is called with a receiver, an
 * argument and a kind number, and the test runs the result at once. The cases cover Flutter
 * channel messages and replies, a serial executor, video events, a finished scheduler job,
 * barcode-scanner events and replies, camera session, surface and camera-list callbacks, and the
 * home widget background call. Anything posted to the main looper appears only after idle runs.
 * Messages to Dart are read from the shared messenger's sent list.
 */
package io.flutter.plugins.webviewflutter

import android.app.job.JobParameters
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import android.view.Surface
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import camera2.CameraImpl
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import cameracore.CameraIdentifier
import cameracore.CameraPresenceSource
import cameraimpl.UseCaseAttachInfo
import channelresult.MainThreadResult
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import dispatch.EventDispatcher
import es.antonborri.home_widget.HomeWidgetBackgroundService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import player.ComponentListener
import player.PlayerState
import scanner.*
import scannerobjects.MobileScannerStartParameters
import serial.SerialQueue

@RunWith(RobolectricTestRunner::class)
class PluginCallbackRunnableTest {
    private val context = RuntimeEnvironment.getApplication()
    private val messenger = FlutterEngine(context).messenger
    /**
     * Runs every message due on the main looper so anything the callbacks posted is delivered
     * before assertions.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    /** What the Dart side gets back from its calls. */
    private class Replies : MethodChannel.Result {
        val got = mutableListOf<Any?>()
        override fun success(result: Any?) { got += result }
        override fun error(code: String, message: String?, details: Any?) { got += code }
        override fun notImplemented() = Unit
    }

    @Test
    fun messagesAndRepliesGoToDartOnTheMainThread() {
        JavaScriptChannel(messenger, "Print").postMessage("hi")
        val replies = Replies()
        MainThreadResult(replies).success(42)
        // Both the channel message and the reply are posted to the main looper, so nothing has
        // arrived before idle runs.
        assertTrue(messenger.sent.isEmpty() && replies.got.isEmpty())
        idle()
        // The JavaScript channel sends its name and the message together as one list.
        assertEquals(listOf("Print", "hi"), messenger.sent.single().message)
        assertEquals(listOf(42), replies.got)
    }

    @Test
    fun failedSerialStepStartsTheNext() {
        // The executor only records each Runnable instead of running it, so the test decides when
        // each dispatched step runs.
        val dispatched = mutableListOf<Runnable>()
        val queue = SerialQueue { dispatched += it }
        val ran = mutableListOf<Int>()
        queue.execute { ran += 1 }
        queue.execute { ran += 2 }
        // Kind 5 runs a step that throws, and the exception escapes the run call.
        assertThrows(IllegalStateException::class.java) { i_2(queue, Runnable { error("step failed") }, 5).run() }
        // Only the second dispatched Runnable is run, and it runs step 2. So after the failed step
        // the queue still dispatched the next task, while step 1 here is never run.
        dispatched[1].run()
        assertEquals(listOf(2), ran)
    }

    @Test
    fun videoEvents() {
        val player = ExoPlayer.Builder(context).build()
        val collector = player.analyticsCollector as DefaultAnalyticsCollector
        val events = mutableListOf<Any>()
        collector.addListener(object : AnalyticsListener {
            override fun onVideoInputFormatChanged(time: EventTime, format: Format, evaluation: DecoderReuseEvaluation?) { events += format }
            override fun onVideoDisabled(time: EventTime, counters: DecoderCounters) { events += counters }
        })
        // A Player listener set on the main looper; its events, like the collector's, are checked
        // only after idle.
        val listeners = ListenerSet<Player.Listener>(Looper.getMainLooper(), Clock.DEFAULT) { _, _ -> }
        listeners.add(object : Player.Listener { override fun onVideoSizeChanged(videoSize: VideoSize) { events += videoSize } })
        val state = PlayerState(listeners, collector)
        val dispatcher = EventDispatcher(null, ComponentListener(state))
        val format = Format.Builder().setSampleMimeType("video/avc").build()
        val counters = DecoderCounters()

        // Kind 2 reports a new video size. The format call with a decoder evaluation reports an
        // input format change, which is also stored in the state. Kind 4 reports the decoder
        // disabled and clears that stored format.
        i_2(dispatcher, VideoSize(640, 480), 2).run()
        i_2(dispatcher, format, DecoderReuseEvaluation("decoder", format, format, 0, 0)).run()
        assertEquals(format, state.videoFormat)
        i_2(dispatcher, counters, 4).run()
        idle()
        // Events arrive in call order across both paths: the size through the Player listeners,
        // and the format and counters through the analytics collector.
        assertEquals(listOf(VideoSize(640, 480), format, counters), events)
        assertNull(state.videoFormat)
        player.release()
    }

    @Test
    fun finishedTransportJob() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // JobParameters has no public constructor, so it is built by reflection through its
        // 13-parameter constructor, with job id 7 and empty bundles.
        val parameters = JobParameters::class.java.constructors.single { it.parameterCount == 13 }
            .newInstance(null, null, 7, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
        // Kind 9 ends the job on the service, which must then be marked finished with no
        // reschedule requested.
        i_2(service, parameters, 9).run()
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun scannerEventsAndReplies() {
        val barcodes = BarcodeHandler(messenger)
        val orientation = DeviceOrientationListener(messenger)
        val scanner = MobileScannerHandler(messenger)
        // This barcode is sent before Dart listens on the event channel and is dropped, so it
        // never appears in the sent list. The listen calls below open both event channels.
        i_2(barcodes, "before listening", 10).run()
        for (channel in listOf(BarcodeHandler.CHANNEL, DeviceOrientationListener.CHANNEL)) messenger.fromDart(channel, MethodCall("listen", null)) {}
        i_2(barcodes, "code", 10).run()
        // Kind 10 sends the value itself, while kind 11 sends an error event with the scanner's
        // barcode error code and the text as its message.
        i_2(barcodes, "unreadable", 11).run()
        i_2(orientation, PlatformChannel.DeviceOrientation.LANDSCAPE_LEFT, 12).run()
        assertEquals(listOf("code", MethodChannel.error("MOBILE_SCANNER_BARCODE_ERROR", "unreadable", null), "LANDSCAPE_LEFT"),
            messenger.sent.map { it.message })

        val analyzed = mutableListOf<Any?>()
        // The reply callback for this analyzeImage call collects whatever answer comes back for
        // it.
        messenger.fromDart(MobileScannerHandler.CHANNEL, MethodCall("analyzeImage", null)) { analyzed += it }
        // Kind 13 answers the pending call with a barcode map. The later kind 15 answer arrives
        // after the call has been answered and adds nothing.
        i_2(scanner, listOf("code"), 13).run()
        i_2(scanner, "too late", 15).run()
        assertEquals(listOf(mapOf("name" to "barcode", "data" to listOf("code"))), analyzed)

        val replies = Replies()
        // Kind 14 turns errors into codes: NoCamera gives the no-camera code and any other
        // exception the generic one.
        i_2(NoCamera(), replies, 14).run()
        i_2(IllegalStateException(), replies, 14).run()
        // Kind 16 replies with the start parameters as a map whose size entry holds the width and
        // height.
        i_2(replies, MobileScannerStartParameters(640.0, 480.0, "PORTRAIT_UP", false, 90, 0, 2, 1, 7L), 16).run()
        assertEquals(listOf("MOBILE_SCANNER_NO_CAMERA_ERROR", "MOBILE_SCANNER_GENERIC_ERROR"), replies.got.take(2))
        assertEquals(mapOf("width" to 640.0, "height" to 480.0), (replies.got[2] as Map<*, *>)["size"])
    }

    @Test
    fun cameraSurfacesSessionsAndCameraList() {
        val errors = mutableListOf<SessionConfig.SessionError>()
        // Kind 18 reports a session error to the listener, and the error passed is the one asking
        // for the surface to be reset.
        i_2(SessionConfig.ErrorListener { _, error -> errors += error }, SessionConfig.Builder().build(), 18).run()
        assertEquals(listOf(SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET), errors)

        val texture = SurfaceTexture(0)
        val surface = Surface(texture)
        // Kind 19 releases the surface created on the texture, after which the surface is no
        // longer valid.
        i_2(surface, texture, 19).run()
        assertFalse(surface.isValid)

        val camera = CameraImpl("0")
        // A live view of the camera's attach state, so removals by kind 20 show in this map
        // directly.
        val useCases = camera.useCaseAttachState.attachedUseCasesToInfoMap
        useCases += mapOf("preview" to UseCaseAttachInfo(true, true), "capture" to UseCaseAttachInfo(false, true), "video" to UseCaseAttachInfo(true, true))
        i_2(camera, "capture", 20).run()
        i_2(camera, "video", 20).run()
        // Kind 20 removed capture but left video. The use cases in the camera's session end as
        // preview alone.
        assertEquals(setOf("preview", "video"), useCases.keys)
        assertEquals(setOf("preview"), camera.sessionUseCases)

        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Registers one camera, id 0, with an active array size in the shadow camera manager.
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 640, 480))
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        val source = CameraPresenceSource(CameraManagerCompat.from(context))
        // Kind 21 completes the future with the camera list. The string returned to the adapter is
        // only its tag, so get yields the list, and the same list is kept on the source.
        val cameras = CallbackToFutureAdapter.getFuture<Any?> { i_2(source, it, 21).run(); "cameras" }.get() as List<*>
        assertEquals(listOf("0"), (cameras.single() as CameraIdentifier).identifier.cameraIds)
        assertEquals(cameras, source.cameras)
    }

    @Test
    fun homeWidgetCallback() {
        val service = Robolectric.setupService(HomeWidgetBackgroundService::class.java)
        val calls = mutableListOf<Any?>()
        // Captures every message meant for Dart; the handler is reset right after the call so
        // later tests do not see it.
        DartMessenger.setDartSide { _, message -> calls += message; null }
        i_2(service, listOf(1234L, "homeWidget://refresh"), 23).run()
        DartMessenger.setDartSide(null)
        // The background call reaches Dart as a method call with an empty method name, and the
        // number and URI are passed unchanged as its arguments.
        assertEquals("" to listOf(1234L, "homeWidget://refresh"), (calls.single() as MethodCall).let { it.method to it.arguments })
    }
}

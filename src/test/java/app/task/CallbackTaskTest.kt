package app.task

import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.EffectInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOperation
import androidx.fragment.app.TransitionFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.work.impl.ExecutionListener
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import app.analytics.AnalyticsPlayer
import app.analytics.PlaybackAnalytics
import app.base.CaptureFailure
import app.base.CaptureOptions
import app.bridge.CallbackAdapter
import app.camera.options.CaptureOptionsController
import app.camera.options.OptionsContext
import app.camera.request.RequestOptionsController
import app.capture.CaptureCallback
import app.capture.PendingCapture
import app.capture.StatefulSource
import app.compat.TaskHolder
import app.model.EntryProcessor
import app.monitor.RequestMonitor
import app.player.PlaybackHandler
import app.render.RenderCallback
import app.render.RenderEvent
import app.render.RenderSession
import app.render.Renderer
import app.streams.StreamRegistry
import app.streams.handlers.EventStream
import app.streams.handlers.StreamSubscription
import app.work.impl.Processor
import app.work.impl.WorkerWrapper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallbackTaskTest {
    private val context = RuntimeEnvironment.getApplication()
    private val messenger = DartMessenger()

    @Test
    fun cameraRequestsCapturesAndOptionsRunOnTheirTarget() {
        val monitor = RequestMonitor()
        monitor.requestTasks.addAll(listOf("a", "b"))
        CallbackTask(monitor, CaptureCallbackWrapper({ it.run() }, object : CameraCaptureSession.CaptureCallback() {}), "a", 1).run()
        assertEquals(listOf("b"), monitor.requestTasks)

        val ends = ArrayList<Any>()
        val capture = PendingCapture(object : CaptureCallback {
            override fun onFailure(failure: CaptureFailure) {
                ends.add(failure.reason)
            }

            override fun onSuccess(results: List<*>) {
                ends.add(results)
            }
        })
        CallbackTask(CaptureFailure(3), capture, listOf("ignored"), 4).run()
        CallbackTask(null, capture, listOf("image"), 4).run()
        assertEquals(listOf(3, listOf("image")), ends)

        val applied = ArrayList<CaptureOptions>()
        val controller = RequestOptionsController { if (it.values.isEmpty()) throw IllegalStateException("empty") else applied.add(it) }
        val options = CaptureOptions(mapOf("zoom" to 2))
        CallbackToFutureAdapter.getFuture { c -> CallbackTask(controller, options, c).run(); "request options" }.get()
        assertEquals(listOf(options), applied)
        try {
            CallbackToFutureAdapter.getFuture { c -> CallbackTask(controller as CaptureOptionsController, CaptureOptions(emptyMap()), c).run(); "options" }.get()
            fail()
        } catch (e: ExecutionException) {
            assertEquals("empty", e.cause!!.message)
        }
        val ran = ArrayList<String>()
        CallbackTask(controller, Runnable { ran.add("active") }, Runnable { ran.add("inactive") }, 12).run()
        controller.isActive = true
        CallbackTask(controller, Runnable { ran.add("active") }, Runnable { ran.add("inactive") }, 8).run()
        assertEquals(listOf("inactive", "active"), ran)

        val built = OptionsContext()
        CallbackTask(EntryProcessor(), built, mapOf("fps" to 30).entries.first(), 10).run()
        assertEquals(mapOf("fps" to 30), built.options)
    }

    @Test
    fun executedWorkIsCleanedUpAndListenersTold() {
        val processor = Processor()
        val wrapper = WorkerWrapper(WorkSpec("w1", "Worker"))
        processor.running["w1"] = wrapper
        val told = ArrayList<Any>()
        processor.executionListeners.add(ExecutionListener { id, reschedule -> told.add(id to reschedule) })
        CallbackTask(processor, SettableFuture.create<Boolean>().apply { set(false) }, wrapper, 2).run()
        assertNull(processor.getWorkerWrapper("w1"))
        assertEquals(listOf(WorkGenerationalId("w1", 0) to false), told)
    }

    @Test
    fun channelAndStreamCallsReachDart() {
        CallbackTask(TaskHolder(MethodChannel(messenger, "audio")), "onLog", "loaded", 3).run()
        val call = messenger.sent.single().message as MethodCall
        assertEquals("onLog" to "loaded", call.method to call.arguments)

        val errors = ArrayList<String?>()
        val sink = object : EventChannel.EventSink {
            override fun success(event: Any?) {}

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                errors.add("$errorCode $errorMessage")
            }

            override fun endOfStream() {
                errors.add("end")
            }
        }
        val registry = StreamRegistry(EventStream(EventChannel(messenger, "global")).apply { eventSink = sink })
        CallbackTask(registry, "scan", "failed", 14).run()
        val stream = EventStream(EventChannel(messenger, "scan")).apply { eventSink = sink }
        var cancelled = false
        registry.streams["scan"] = StreamSubscription(stream) { cancelled = true }
        CallbackTask(registry.streams["scan"], registry, "scan", 13).run()
        assertTrue(cancelled)
        assertNull(stream.eventSink)
        assertTrue(registry.streams.isEmpty())
        assertEquals(listOf("scan failed", "end"), errors)
    }

    @Test
    fun observerLeavesOnlyTheMatchingSource() {
        fun source(id: String) = object : StatefulSource {
            val data = MutableLiveData<Any?>()

            override fun sourceId() = id

            override fun stateData() = data
        }
        val sources = arrayListOf(source("front"), source("back"))
        val observer = Observer<Any?> {}
        sources.forEach { it.data.observeForever(observer) }
        CallbackTask(sources, observer, "back", 5).run()
        assertTrue(sources[0].data.hasObservers())
        assertFalse(sources[1].data.hasObservers())
    }

    @Test
    fun periodQueueIsReplacedWithPlayingAndReadingIds() {
        val analytics = PlaybackAnalytics(AnalyticsPlayer(ExoPlayer.Builder(context).build()))
        val first = MediaPeriodId("p0")
        val second = MediaPeriodId("p1")
        CallbackTask(PlaybackHandler(analytics), ImmutableList.builder<MediaPeriodId>().add(first, second), second, 6).run()
        val tracker = analytics.queueTracker
        assertEquals(listOf(first, second), tracker.queue)
        assertEquals(first to second, tracker.playingPeriodId to tracker.readingPeriodId)
        assertNull(tracker.currentPeriodId)
    }

    @Test
    fun renderResultIsStoredAndDrawn() {
        val drawn = ArrayList<Map<Any?, Any?>>()
        val session = RenderSession(Renderer { drawn.add(HashMap(it)) })
        CallbackTask(RenderCallback(CallbackAdapter(session, 0)), "tile", RenderEvent(7, "png"), 15).run()
        CallbackTask(RenderCallback(CallbackAdapter(session, 0)), "none", RenderEvent(8, null), 15).run()
        assertEquals("none", session.tag)
        assertEquals(listOf(mapOf<Any?, Any?>(7 to "png")), drawn)
    }

    @Test
    fun fragmentEffectEndsItsTransitionAndCompletes() {
        val container = FrameLayout(context)
        val view = View(context)
        container.addView(view)
        container.startViewTransition(view)
        container.removeView(view)
        val operation = FragmentOperation()
        val effect = androidx.fragment.app.e_2(EffectInfo(operation))
        CallbackTask(container, view, effect, 16).run()
        assertEquals(listOf(effect), operation.completed)
        val fragment = androidx.fragment.app.H0_2(TransitionFragment(Fragment()))
        CallbackTask(fragment, fragment, androidx.fragment.app.o_2(true), 17).run()
    }

    @Test
    fun firebaseAndPluginCallsHandOnTheirValues() {
        val sessions = SessionManager()
        CallbackTask(sessions, context, PerfSession("s1"), 19).run()
        assertEquals("s1", sessions.perfSession().sessionId())
        val transport = TransportManager()
        CallbackTask(transport, GaugeMetric("cpu"), ApplicationProcessState.FOREGROUND, 20).run()
        CallbackTask(transport, TraceMetric("start"), ApplicationProcessState.BACKGROUND, 21).run()
        CallbackTask(transport, NetworkRequestMetric("api"), ApplicationProcessState.FOREGROUND, 22).run()
        assertEquals(listOf("cpu", "start", "api"), transport.logged.map { (it[0] as com.google.firebase.perf.v1.PerfMetric).name })
        var read: String? = null
        CallbackTask(com.google.android.gms.common.util.BiConsumer<String, ConfigContainer> { key, _ -> read = key }, "theme", ConfigContainer(emptyMap(), 0), 23).run()
        assertEquals("theme", read)

        val analytics = FlutterFirebaseAnalyticsPlugin()
        val set = TaskCompletionSource<Any?>()
        CallbackTask(analytics, "user-1", set, 24).run()
        assertEquals("user-1", analytics.userId())
        assertTrue(set.task.isComplete)
        val app = FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:2:android:3").setProjectId("solar").setApiKey("key").build())
        val options = TaskCompletionSource<Any?>()
        CallbackTask(FlutterFirebaseCorePlugin(), app, options, 25).run()
        assertEquals("solar", (options.task.result as Map<*, *>)["projectId"])
        val settings = TaskCompletionSource<Any?>()
        CallbackTask(FlutterFirebaseCrashlyticsPlugin(), settings, app, 26).run()
        assertTrue(settings.task.result is Map<*, *>)
        val messaging = FlutterFirebaseMessagingPlugin()
        CallbackTask(messaging, mapOf("topic" to "plant-1"), TaskCompletionSource<Any?>(), 27).run()
        assertEquals(setOf("plant-1"), messaging.topics)
    }

    @Test
    fun webViewLoadRequestGoesToDart() {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://solar.example/plant")

            override fun isForMainFrame() = true

            override fun isRedirect() = false

            override fun hasGesture() = false

            override fun getMethod() = "GET"

            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        CallbackTask(WebViewClientProxyApi.WebViewClientImpl(messenger), WebView(context), request, 29).run()
        assertEquals(WebViewClientProxyApi.CHANNEL + ".requestLoading", messenger.sent.single().channel)
        assertEquals(listOf("https://solar.example/plant", true, "GET"), messenger.sent.single().message)
    }
}

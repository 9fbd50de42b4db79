/*
 * Runs CallbackTask, a Runnable whose trailing integer chooses which stored action run performs,
 * once per kind, and checks the effect on real or lightly faked objects. These effects are
 * applying camera options into a future completer, picking a runnable by controller activity, and
 * leaving a request monitor. They also include reporting a capture outcome, cleaning up finished
 * work, calling Flutter channels and streams, removing a LiveData observer, replacing an ExoPlayer
 * period queue and storing a render result.
 */
package app.task

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.work.impl.ExecutionListener
import androidx.work.impl.model.*
import androidx.work.impl.utils.futures.SettableFuture
import app.analytics.*
import app.base.CaptureOptions
import app.bridge.CallbackAdapter
import app.camera.options.*
import app.camera.request.*
import app.capture.StatefulSource
import app.compat.TaskHolder
import app.player.PlaybackHandler
import app.render.*
import app.streams.StreamRegistry
import app.streams.handlers.*
import app.work.impl.*
import com.google.common.collect.ImmutableList
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutionException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallbackTaskTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This DartMessenger records outgoing messages in sent, which the channel test reads back.
     */
    private val messenger = DartMessenger()

    @Test
    fun cameraOptionsApplyOrRunByActivity() {
        val applied = ArrayList<CaptureOptions>()
        // Empty option values make the controller throw, and the task must pass that failure to
        // the completer.
        val controller = RequestOptionsController { if (it.values.isEmpty()) throw IllegalStateException("empty") else applied.add(it) }
        val options = CaptureOptions(mapOf("zoom" to 2))
        // The lambda returns only a debug tag, and get blocks until the task has completed the
        // completer.
        CallbackToFutureAdapter.getFuture { c -> CallbackTask(controller, options, c).run(); "request options" }.get()
        assertEquals(listOf(options), applied)
        try {
            CallbackToFutureAdapter.getFuture { c -> CallbackTask(controller as CaptureOptionsController, CaptureOptions(emptyMap()), c).run(); "options" }.get()
            fail()
        } catch (e: ExecutionException) {
            // The controller's exception reaches the caller as the cause of the ExecutionException
            // from get.
            assertEquals("empty", e.cause!!.message)
        }
        val ran = ArrayList<String>()
        // With isActive false the inactive runnable runs; after the flag is set, the active one
        // runs.
        CallbackTask(controller, Runnable { ran.add("active") }, Runnable { ran.add("inactive") }, 12).run()
        controller.isActive = true
        CallbackTask(controller, Runnable { ran.add("active") }, Runnable { ran.add("inactive") }, 8).run()
        assertEquals(listOf("inactive", "active"), ran)
    }

    @Test
    fun finishedCapturesLeaveTheMonitorAndTellTheirOutcome() {
        val monitor = app.monitor.RequestMonitor().apply { requestTasks.add("r1") }
        val wrapper = CaptureCallbackWrapper(Runnable::run, object : android.hardware.camera2.CameraCaptureSession.CaptureCallback() {})
        // Kind 1 takes request "r1" out of the monitor's requestTasks.
        CallbackTask(monitor, wrapper, "r1", 1).run()
        assertTrue(monitor.requestTasks.isEmpty())
        val told = ArrayList<Any?>()
        val capture = app.capture.PendingCapture(object : app.capture.CaptureCallback {
            override fun onFailure(failure: app.base.CaptureFailure) { told.add(failure) }

            override fun onSuccess(results: List<*>) { told.add(results) }
        })
        val failure = app.base.CaptureFailure(1)
        // Kind 4 calls onFailure when a failure is given, and onSuccess with the results when the
        // failure is null.
        CallbackTask(failure, capture, null, 4).run()
        CallbackTask(null, capture, listOf("frame"), 4).run()
        assertEquals(listOf(failure, listOf("frame")), told)
    }

    @Test
    fun executedWorkIsCleanedUpAndListenersTold() {
        val processor = Processor()
        val wrapper = WorkerWrapper(WorkSpec("w1", "Worker"))
        processor.running["w1"] = wrapper
        val told = ArrayList<Any>()
        processor.executionListeners.add(ExecutionListener { id, reschedule -> told.add(id to reschedule) })
        // The future finished with false, so the worker is dropped from running and each listener
        // hears the id at generation 0 with reschedule false.
        CallbackTask(processor, SettableFuture.create<Boolean>().apply { set(false) }, wrapper, 2).run()
        assertNull(processor.getWorkerWrapper("w1"))
        assertEquals(listOf(WorkGenerationalId("w1", 0) to false), told)
    }

    @Test
    fun channelAndStreamCallsReachDart() {
        // Kind 3 invokes the method named by the first string, with the second string as its
        // argument.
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
        // Kind 14 reports an error for stream "scan" on the global stream's sink, with "scan" as
        // code and "failed" as message.
        CallbackTask(registry, "scan", "failed", 14).run()
        val stream = EventStream(EventChannel(messenger, "scan")).apply { eventSink = sink }
        var cancelled = false
        registry.streams["scan"] = StreamSubscription(stream) { cancelled = true }
        // Kind 13 cancels the subscription and ends the stream, so its sink gets endOfStream
        // before it is cleared, and then removes the entry from the registry.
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
        // Kind 5 removes the observer only from the source whose id is "back".
        CallbackTask(sources, observer, "back", 5).run()
        assertTrue(sources[0].data.hasObservers())
        assertFalse(sources[1].data.hasObservers())
    }

    @Test
    fun periodQueueIsReplacedWithPlayingAndReadingIds() {
        val analytics = PlaybackAnalytics(AnalyticsPlayer(ExoPlayer.Builder(context).build()))
        val first = MediaPeriodId("p0")
        val second = MediaPeriodId("p1")
        // Kind 6 replaces the tracker's queue with the built list, marks the first id as playing
        // and the given id as reading, and leaves no current period.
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
        // Kind 15 stores the tag and draws the event's id-to-payload pair; a null payload still
        // updates the tag but draws nothing.
        CallbackTask(RenderCallback(CallbackAdapter(session, 0)), "tile", RenderEvent(7, "png"), 15).run()
        CallbackTask(RenderCallback(CallbackAdapter(session, 0)), "none", RenderEvent(8, null), 15).run()
        assertEquals("none", session.tag)
        assertEquals(listOf(mapOf<Any?, Any?>(7 to "png")), drawn)
    }

}

/*
 * Runs one of many small deferred callbacks, picked by the integer kind fixed at construction,
 * through a single Runnable type. The three untyped fields carry whatever that callback needs, and
 * run casts them to the types its branch expects, so a task built with mismatched values fails
 * with a ClassCastException only when it runs. Most branches forward the values to one listener,
 * controller or static helper and keep no state of their own. Any kind outside 0 to 28 falls
 * through to the last branch.
 */
package app.task

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.H0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.o_2
import androidx.fragment.app.v0
import androidx.lifecycle.Observer
import app.analytics.PeriodQueueTracker
import app.base.CaptureFailure
import app.base.CaptureOptions
import app.bridge.CallbackAdapter
import app.camera.options.CaptureOptionsController
import app.camera.options.OptionsContext
import app.camera.request.RequestOptionsController
import app.capture.PendingCapture
import app.capture.StatefulSource
import com.google.common.collect.ImmutableList
import app.compat.TaskHolder
import app.core3.WorkSpecs
import androidx.media3.exoplayer.source.MediaSource
import app.model.EntryProcessor
import app.monitor.RequestMonitor
import app.player.PlaybackHandler
import app.render.RenderCallback
import app.render.RenderEvent
import app.render.RenderSession
import app.streams.StreamRegistry
import app.streams.handlers.StreamSubscription
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture
import app.work.impl.Processor
import app.work.impl.WorkerWrapper
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import java.util.Collections
import java.util.concurrent.ExecutionException

/**
 * Fields are read-only, so a task always performs the same call with the same values however many
 * times it is run.
 */
class CallbackTask(
    val target: Any?,
    val arg: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Fixes the kind at 9 so run applies the options through this controller's target and reports
     * the outcome to the completer.
     */
    constructor(
        target: CaptureOptionsController,
        arg: CaptureOptions,
        payload: CallbackToFutureAdapter.Completer<Void?>
    ) : this(target, arg, payload, 9) {
        Collections.emptyMap<Any?, Any?>()
    }

    /**
     * Same as the constructor above but fixes the kind at 11, the branch that works on a
     * RequestOptionsController.
     */
    constructor(
        target: RequestOptionsController,
        arg: CaptureOptions,
        payload: CallbackToFutureAdapter.Completer<Void?>
    ) : this(target, arg, payload, 11) {
        Collections.emptyMap<Any?, Any?>()
    }

    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as SessionStateCallbackWrapper
                // Forwards the prepared surface to the callback held inside the wrapper,
                // unchanged.
                listener.wrappedCallback
                    .onSurfacePrepared(arg as CameraCaptureSession, payload as Surface)
            }

            1 -> {
                val monitor = target as RequestMonitor
                // The arg cast runs while the log message is built, so a wrong arg type throws
                // before the task is removed.
                Log.d("RequestMonitor", "RequestListener ${arg as CaptureCallbackWrapper} done $monitor")
                @Suppress("UNCHECKED_CAST")
                (monitor.requestTasks as MutableList<Any?>).remove(payload)
            }

            2 -> {
                val scheduler = target as Processor
                val future = arg as SettableFuture<*>
                val job = payload as WorkerWrapper
                // Starts at true so a result that cannot be read still asks for the work to be
                // rescheduled.
                var shouldReschedule = true
                try {
                    shouldReschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                    // An interrupted or failed run keeps the default of rescheduling
                } catch (e: ExecutionException) {
                }
                // Cleanup and listener notification happen under the scheduler lock, so no other
                // holder of the lock sees the worker removed before listeners are told.
                synchronized(scheduler.lock) {
                    val workGenerationalId = WorkSpecs.generationalId(job.workSpec)
                    val workSpecId = workGenerationalId.workSpecId
                    // Cleans up only when the registered wrapper is this exact instance; if a
                    // newer wrapper for the same id has been registered, it is left in place.
                    if (scheduler.getWorkerWrapper(workSpecId) === job) {
                        scheduler.cleanUpWorker(workSpecId)
                    }
                    Logger.get().debug(
                        Processor.TAG,
                        "${Processor::class.java.simpleName} $workSpecId executed; reschedule = $shouldReschedule"
                    )
                    // Each listener receives the generational id and the reschedule flag,
                    // including the true default after a failed get.
                    for (listener in scheduler.executionListeners) {
                        listener.onExecuted(workGenerationalId, shouldReschedule)
                    }
                }
            }

            3 -> {
                val channel = (target as TaskHolder).secondary as MethodChannel
                // arg is the method name and payload the arguments, sent on the channel kept in
                // the holder's secondary slot.
                channel.invokeMethod(arg as String, payload)
            }

            4 -> {
                val failure = target as CaptureFailure?
                val task = arg as PendingCapture
                // A non-null failure takes priority; payload is cast to a List only on the success
                // path, so it may be anything when a failure is given.
                if (failure != null) {
                    task.callback.onFailure(failure)
                } else {
                    task.callback.onSuccess(payload as List<*>)
                }
            }

            5 -> {
                val list = target as ArrayList<*>
                val observer = arg as Observer<Any?>
                val key = payload as String
                try {
                    // Only the first source whose id equals the key is used, and no match means
                    // nothing is removed.
                    val match = list.firstOrNull { (it as StatefulSource).sourceId() == key } as StatefulSource?
                    match?.stateData()?.removeObserver(observer)
                } catch (e: IllegalArgumentException) {
                    // Ignored
                }
            }

            6 -> {
                val handler = target as PlaybackHandler
                val builder = arg as ImmutableList.Builder<*>
                val periods = builder.build()
                val collector = handler.analytics
                val player = collector.player
                val tracker = collector.queueTracker
                tracker.queue = ImmutableList.copyOf(periods)
                // An empty queue leaves the playing and reading ids as they were; for example, a
                // queue of [p0, p1] with payload p1 makes p0 playing and p1 reading.
                if (!periods.isEmpty()) {
                    tracker.playingPeriodId = periods.get(0) as MediaSource.MediaPeriodId
                    tracker.readingPeriodId = payload as MediaSource.MediaPeriodId
                }
                // The current period id is derived only when none is set yet, from the player, the
                // new queue and the playing id.
                if (tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(
                        player,
                        tracker.queue,
                        tracker.playingPeriodId,
                        tracker.period
                    )
                }
                // Runs whatever the queue contents, so the timelines always reflect the player's
                // current one.
                tracker.updateTimelines(player.currentTimeline())
            }

            7 -> {
                val result = target as MethodChannel.Result?
                result?.error(arg as String, payload as String?, null)
            }

            8 -> {
                val controller = target as CaptureOptionsController
                // arg runs while the controller is active and payload otherwise; exactly one of
                // the two runs.
                if (controller.isActive) (arg as Runnable).run()
                else (payload as Runnable).run()
            }

            9 -> {
                val options = arg as CaptureOptions
                Collections.emptyMap<Any?, Any?>()
                @Suppress("UNCHECKED_CAST")
                val completer = payload as CallbackToFutureAdapter.Completer<Void?>
                val controller = target as CaptureOptionsController
                try {
                    controller.optionsTarget.applyOptions(options)
                    // The completer is set only after applyOptions returns, so callers never see
                    // success for options that threw.
                    completer.set(null)
                } catch (e: RuntimeException) {
                    // Only RuntimeExceptions reach the completer; an Error propagates out of run
                    // and the completer is left unset.
                    completer.setException(e)
                }
            }

            10 -> {
                (target as EntryProcessor).processEntry(arg as OptionsContext, payload as Map.Entry<*, *>)
            }

            11 -> {
                val options = arg as CaptureOptions
                Collections.emptyMap<Any?, Any?>()
                @Suppress("UNCHECKED_CAST")
                val completer = payload as CallbackToFutureAdapter.Completer<Void?>
                val controller = target as RequestOptionsController
                try {
                    // Same contract as kind 9: success after applying, and RuntimeExceptions go to
                    // the completer.
                    controller.optionsTarget.applyOptions(options)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }

            12 -> {
                val controller = target as RequestOptionsController
                // Same choice as kind 8, made on the request controller's activity flag.
                if (controller.isActive) (arg as Runnable).run()
                else (payload as Runnable).run()
            }

            13 -> {
                val holder = target as StreamSubscription
                holder.cancel()
                val channel = holder.eventStream
                // The end-of-stream signal is sent before the sink is cleared, so a listener still
                // attached receives it, and nothing is sent if no sink exists.
                channel.eventSink?.endOfStream()
                channel.eventSink = null
                // Clearing the handler after the sink means the channel holds no reference to this
                // subscription.
                channel.eventChannel.setStreamHandler(null)
                val streams = (arg as StreamRegistry).streams
                // The registry entry is removed under the key in payload, which must be the key
                // the stream was registered with.
                streams.remove(payload as String)
            }

            14 -> {
                val stream = target as StreamRegistry
                val event = arg as String?
                val data = payload
                // Goes to the registry-wide sink, not a per-stream one; with no sink attached the
                // error is dropped.
                stream.globalEvents.eventSink?.error(event, data as String?, null)
            }

            15 -> {
                val router = target as RenderCallback
                val callbackAdapter: CallbackAdapter = router.adapter
                val tag = arg as String?
                val session = callbackAdapter.target as RenderSession
                // The tag is set on the session even when the event carries no content.
                session.tag = tag
                val event = payload as RenderEvent
                val content = event.result()
                val renderer = session.renderer
                // Only non-null content is stored under the event id and marks the renderer dirty.
                if (content != null) {
                    val registry = renderer.registry
                    val id = event.id()
                    registry.entries.map.put(id, content)
                    renderer.dirty = true
                }
                // refresh runs on both paths, so a null result still triggers it with the dirty
                // flag unchanged.
                renderer.refresh()
            }

            16 -> {
                val container = target as ViewGroup
                val op = payload as e_2
                // Ends the transition that the container tracks for the view in arg before the
                // operation is passed on.
                container.endViewTransition(arg as View)
                op.c.a.c(op)
            }

            17 -> {
                val opCompat = payload as o_2
                val inContainer = target as H0_2
                val inFragment = inContainer.c
                val outContainer = arg as H0_2
                val outFragment = outContainer.c
                val impl = v0.a
                if (opCompat.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                (target as CrashlyticsCore).setCustomKeys(payload as Map<String, String>)
                target.logException(arg as Throwable)
            }

            19 -> {
                // Kinds 19 through 28 and the final branch only cast the three fields and pass
                // them to a static helper of the named class, in that helper's parameter order.
                SessionManager.a(target as SessionManager, arg as Context, payload as PerfSession)
            }

            20 -> {
                TransportManager.f(target as TransportManager, arg as GaugeMetric, payload as ApplicationProcessState)
            }

            21 -> {
                TransportManager.c(target as TransportManager, arg as TraceMetric, payload as ApplicationProcessState)
            }

            22 -> {
                TransportManager.d(
                    target as TransportManager,
                    arg as NetworkRequestMetric,
                    payload as ApplicationProcessState
                )
            }

            23 -> {
                @Suppress("UNCHECKED_CAST")
                ConfigGetParameterHandler.a(
                    target as BiConsumer<String, ConfigContainer>,
                    arg as String,
                    payload as ConfigContainer
                )
            }

            24 -> {
                FlutterFirebaseAnalyticsPlugin.v(
                    target as FlutterFirebaseAnalyticsPlugin,
                    arg as String,
                    payload as TaskCompletionSource<*>
                )
            }

            25 -> {
                FlutterFirebaseCorePlugin.m(
                    target as FlutterFirebaseCorePlugin,
                    arg as FirebaseApp,
                    payload as TaskCompletionSource<*>
                )
            }

            26 -> {
                // Unlike its neighbours, this helper takes the completion source before the app,
                // so arg and payload swap roles here.
                FlutterFirebaseCrashlyticsPlugin.e(
                    target as FlutterFirebaseCrashlyticsPlugin,
                    arg as TaskCompletionSource<*>,
                    payload as FirebaseApp
                )
            }

            27 -> {
                FlutterFirebaseMessagingPlugin.p(
                    target as FlutterFirebaseMessagingPlugin,
                    arg as Map<*, *>,
                    payload as TaskCompletionSource<*>
                )
            }

            28 -> {
                WebViewClientProxyApi.WebViewClientImpl.j(
                    target as WebViewClientProxyApi.WebViewClientImpl,
                    arg as WebView,
                    payload as ClientCertRequest
                )
            }

            else -> {
                // Any unlisted kind, including negative values, lands here, and the casts throw if
                // the fields hold other types.
                WebViewClientProxyApi.WebViewClientImpl.s(
                    target as WebViewClientProxyApi.WebViewClientImpl,
                    arg as WebView,
                    payload as WebResourceRequest
                )
            }
        }
    }
}

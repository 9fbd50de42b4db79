/*
 * Exercises DispatchRunnable, which takes two objects and a selector and does a different job on
 * run() for each selector. The jobs include delivering futures to callbacks, binding messengers,
 * starting work, resuming coroutines, calling the measurement service, moving lifecycles, chaining
 * tasks, fading views, delivering loads and finishing ML tasks. Most tests build the two
 * arguments, call run() directly and assert on side effects. Measurement-service calls go through
 * onWorker, because off that thread they throw. Their failures are read back as ERROR logs under
 * the "FA" tag.
 */
package app.core3

import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcel
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import anim.FadeAnimator
import anim.ViewEntry
import app.compat.*
import com.bumptech.glide.load.DataSource
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.H_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import coroutine.PendingContinuation
import coroutine.ResumeTarget
import dev.fluttercommunity.workmanager.BackgroundWorker
import dispatch.ServiceBinding
import engine.LoadJob
import errors.ProcessingException
import futures.SettableResult
import io.flutter.embedding.engine.dart.DartMessenger
import java.io.IOException
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import request.ImageRequest
import tasks.ContinuationListener
import tasks.ResultSink
import tasks.SuccessDispatch
import tasks.SuccessListener
import work.WorkRunner

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()
    private val service = MeasurementService(context)
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Wraps the block in a FutureTask, hands it to the service's worker executor and waits up to
     * five seconds. An exception thrown on the worker surfaces here through get().
     */
    private fun onWorker(block: () -> Unit) = FutureTask(block).also { service.worker.execute(it) }.get(5, SECONDS)

    /**
     * Keeps only ERROR-level messages, so tests can compare exact error texts in the order they
     * were logged.
     */
    private fun errors() = ShadowLog.getLogsForTag("FA").filter { it.type == android.util.Log.ERROR }.map { it.msg }

    /** The device's measurement service, as its binder answers. */
    private class Remote : RemoteService {
        /**
         * Each call is recorded as a short string, so tests can assert which calls reached the
         * service and in what order.
         */
        val calls = mutableListOf<String>()
        override fun resetData(info: AppInfo) { calls += "reset ${info.packageName}" }
        override fun setCurrentScreen(name: String?, id: Long, className: String?, pkg: String) { calls += "screen $name $id" }
        override fun clearConditionalProperty(property: ConditionalProperty, info: AppInfo) { calls += "clear ${property.property.name}" }
        override fun getAppInstanceId(info: AppInfo) = "instance-1"
    }

    @Test
    fun levelResults() {
        // busy starts as true so the test can see a delivery clear it.
        val controller = LevelController().apply { busy.set(true) }
        // Selector 0 delivers the future's value to a LevelCallback bound to the key "zoom".
        fun deliver(future: StateFuture) = DispatchRunnable(future, LevelCallback(controller, "source", "zoom", null), 0).run()
        deliver(StateFuture().apply { set(1.5f) })
        // A later delivery of 0.5 after 1.5 leaves the level and the applied map at 1.5.
        deliver(StateFuture().apply { set(0.5f) })
        assertEquals(1.5f, controller.level)
        assertEquals(mapOf("zoom" to 1.5f), controller.applied)
        assertFalse(controller.stale || controller.busy.get())
        val boom = IllegalStateException("boom")
        deliver(StateFuture().apply { setException(boom) })
        assertSame(boom, controller.failure)
        // A future that was never completed is not waited on. It is reported as a failure whose
        // message starts "Future was expected to be done".
        deliver(StateFuture())
        assertTrue(controller.failure!!.message!!.startsWith("Future was expected to be done"))
        // toString nests the callback's own form, which shows only its key.
        assertEquals("DispatchRunnable{LevelCallback{zoom}}", DispatchRunnable(StateFuture(), LevelCallback(controller, 0, "zoom", 0), 0).toString())
    }

    @Test
    fun messengerBinding() {
        val got = mutableListOf<Int>()
        val executor = Executors.newSingleThreadScheduledExecutor()
        // A message queued before the binder arrives must be forwarded once binding succeeds.
        val binding = ServiceBinding(executor).apply { pending += Message.obtain(null, 7) }
        DispatchRunnable(binding, Messenger(Handler(Looper.getMainLooper()) { got += it.what; true }).binder, 1).run()
        // An empty task is submitted and awaited to flush the executor. The main looper is then
        // idled so the handler receives the message; without both steps the list would still be
        // empty.
        executor.submit {}.get()
        looper.idle()
        assertEquals(2 to listOf(7), binding.state to got)
        // A bare Binder carries no messenger interface, so binding fails: state stays 0 and the
        // descriptor error is kept as the failure.
        val wrong = ServiceBinding(executor).also { DispatchRunnable(it, Binder(), 1).run() }
        assertEquals(0 to "Invalid interface descriptor: null", wrong.state to wrong.failure)
    }

    @Test
    fun workStartsUnlessCancelled() {
        // The Dart side is stubbed to accept every message. It is cleared at the end so other
        // tests don't see the stub.
        DartMessenger.setDartSide { _, _ -> true }
        fun runner() = WorkRunner(WorkSpec("id", BackgroundWorker::class.java.name), TestListenableWorkerBuilder
            .from(context, BackgroundWorker::class.java).setInputData(workDataOf(BackgroundWorker.DART_TASK to "sync")).build())
        // Selector 2 starts the runner's work only when the gate future is done. Here the gate is
        // already set to null.
        val allowed = SettableResult().apply { set(null) }
        val started = runner().also { DispatchRunnable(allowed, it, 2).run() }
        assertEquals(ListenableWorker.Result.success(), started.result.get(5, SECONDS))
        // A runner whose result is already cancelled is not started, and its result stays
        // cancelled.
        val cancelled = runner().apply { result.cancel(false) }.also { DispatchRunnable(allowed, it, 2).run() }
        assertTrue(cancelled.result.isCancelled)
        DartMessenger.setDartSide(null)
    }

    @Test
    fun continuations() = runBlocking {
        // Selector 3 resumes the suspended coroutine from the future. A value is returned, an
        // exception is rethrown and a cancellation becomes a CancellationException.
        suspend fun await(future: SettableResult) = suspendCancellableCoroutine<Any?> { DispatchRunnable(PendingContinuation(it), future, 3).run() }
        assertEquals("done", await(SettableResult().apply { set("done") }))
        val failure = runCatching { await(SettableResult().apply { setException(IOException("offline")) }) }.exceptionOrNull()
        assertTrue(failure is IOException && failure.message == "offline")
        assertTrue(runCatching { await(SettableResult().apply { cancel(false) }) }.exceptionOrNull() is CancellationException)
        // Selector 18 with a ResumeTarget on Dispatchers.Unconfined resumes the continuation at
        // once with Unit.
        assertEquals(Unit, suspendCancellableCoroutine<Any?> { DispatchRunnable(ResumeTarget(Dispatchers.Unconfined), PendingContinuation(it), 18).run() })
    }

    @Test
    fun failedStopIsLogged() {
        // Selector 4 asks the activity thread to stop through a plain Binder. The failure is
        // logged under "ActivityRecreator" and not thrown.
        DispatchRunnable(RuntimeEnvironment.getActivityThread(), Binder(), 4).run()
        assertTrue(ShadowLog.getLogsForTag("ActivityRecreator").any { it.msg == "Exception while invoking performStopActivity" })
    }

    @Test
    fun installReferrer() {
        val asked = mutableListOf<String?>()
        var answer: Bundle? = Bundle()
        // The fake binder checks the interface token and records the package name from the request
        // bundle. It then replies with answer, which the test later sets to null.
        val referrer = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
                asked += (x_2.a(data, Bundle.CREATOR) as Bundle).getString("package_name")
                reply!!.writeNoException()
                x_2.c(reply, answer)
                return true
            }
        }
        val fetcher = ReferrerFetcher(ServiceComponent(service), "com.example.app")
        // Here the third argument is the fetcher itself instead of a number.
        val fetch = DispatchRunnable(fetcher, y_2(referrer), fetcher)
        // Run off the worker thread, the fetch throws IllegalStateException. The same call on the
        // worker succeeds with no errors logged.
        assertThrows(IllegalStateException::class.java) { fetch.run() }
        onWorker(fetch::run)
        assertTrue(errors().isEmpty())
        // A null reply is logged as an error, not thrown, and the request still carried the
        // package name.
        answer = null
        onWorker(fetch::run)
        assertEquals(listOf("com.example.app", "com.example.app"), asked)
        assertEquals(listOf("Install Referrer Service returned a null response"), errors())
    }

    @Test
    fun serviceCallsWaitForTheConnection() {
        val client = service.getServiceClient()
        val remote = Remote()
        // Selector 10 resets data on the service. It is only created here and is run later through
        // runOnService.
        val reset = DispatchRunnable(AppInfo("com.example.app"), client, 10)
        onWorker {
            // With no connection yet, sending the screen fails with a logged error. The reset, by
            // contrast, is held by runOnService until a service is connected.
            DispatchRunnable(ScreenInfo("home", 3L, "Main"), client, 11).run()
            client.runOnService(reset)
        }
        assertEquals(listOf("Failed to send current screen to service"), errors())
        // Selector 12 connects the remote service and runs the held reset first, so "reset" comes
        // before the second "screen" in remote.calls.
        onWorker { DispatchRunnable(remote, ServiceConnector(client), 12).run() }
        val ids = mutableListOf<String?>()
        onWorker {
            DispatchRunnable(ScreenInfo("home", 3L, "Main"), client, 11).run()
            // Selector 7 asks the service for the app instance id, and the bundle handed to the
            // callback holds it under "r".
            DispatchRunnable(H_2 { ids += it.getString("r") }, AppMeasurementDynamiteService(service), 7).run()
        }
        assertEquals(listOf("reset com.example.app", "screen home 3"), remote.calls)
        assertEquals(listOf("instance-1"), ids)

        // A zero reconnect delay lets the retry run immediately after the failed connection.
        FlagRegistry.reconnectDelay.set(0L)
        onWorker {
            // Selector 13 with a failed ConnectionResult drops the connection, so the reset queued
            // after it cannot reach a service.
            DispatchRunnable(ConnectionResult(7777), ServiceConnector(client), 13).run()
            client.runOnService(reset)
        }
        // The retry executor and then the worker are flushed, so the retry and the queued reset
        // have both finished before the assertions.
        client.retryExecutor.submit {}.get()
        onWorker {}
        assertNull(client.service)
        assertEquals("Failed to reset data on the service: not connected to service", errors().last())
    }

    @Test
    fun measurementControl() {
        val control = MeasurementControl(service)
        val remote = Remote()
        onWorker { DispatchRunnable(remote, ServiceConnector(service.getServiceClient()), 12).run() }
        // Selector 8 clears the conditional property named in the bundle. The expired event name
        // in the same bundle is validated before anything is sent.
        fun clear(expired: String) = DispatchRunnable(Bundle().apply { putString("name", "plan"); putString("expired_event_name", expired) }, control, 8)
        onWorker {
            // The invalid event name is rejected, so only the following clear reaches the remote.
            clear("not valid!").run()
            clear("plan_expired").run()
            // Selector 9 with false disables measurement, so the clear after it never reaches the
            // service.
            DispatchRunnable(false, control, 9).run()
            clear("plan_expired").run()
        }
        assertEquals(listOf("clear plan"), remote.calls)
        assertFalse(service.isEnabled)
        val ran = mutableListOf<String>()
        // Selector 14 runs the Runnable through PendingWork on the worker.
        onWorker { DispatchRunnable(PendingWork(service.worker), Runnable { ran += "task" }, 14).run() }
        assertEquals(listOf("task"), ran)
    }

    @Test
    fun lifecycleEvent() {
        val owner = object : LifecycleOwner {
            // createUnsafe builds a registry without main-thread checks, so events can be sent
            // from the test thread.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // Selector 15 dispatches the event to the registry, and ON_START moves it to STARTED.
        DispatchRunnable(owner.registry, Lifecycle.Event.ON_START, 15).run()
        assertEquals(Lifecycle.State.STARTED, owner.registry.currentState)
    }

    @Test
    fun taskContinuations() {
        // Selector 16 runs the continuation on the task. The listener's result task then carries
        // whatever next returned.
        fun continueWith(task: Task<Any?>, next: (Task<Any?>) -> Any?) = ContinuationListener { next(it) }.also { DispatchRunnable(task, it, 16).run() }.result.task
        // A continuation that returns a task is unwrapped, so 2 * 10 arrives as the plain result
        // 20.
        assertEquals(20, continueWith(Tasks.forResult(2)) { Tasks.forResult(it.result as Int * 10) }.result)
        // Reading result on a failed task rethrows its exception, so the chained task fails with
        // the same IOException type.
        assertTrue(continueWith(Tasks.forException(IOException("x"))) { it.result }.exception is IOException)
        // A continuation that returns null makes the chained task fail with NullPointerException.
        assertTrue(continueWith(Tasks.forResult(2)) { null }.exception is NullPointerException)
        val got = mutableListOf<Any?>()
        // Selector 17 hands a successful task's result straight to the success listener.
        DispatchRunnable(Tasks.forResult("ok"), SuccessDispatch(SuccessListener { got += it }), 17).run()
        assertEquals(listOf("ok"), got)
    }

    @Test
    fun viewsFadeIn() {
        val view = View(context).apply { alpha = 0f }
        val animator = FadeAnimator(100)
        val entry = ViewEntry(view)
        val group = arrayListOf(entry).also { animator.pendingGroups += it }
        // Selector 19 starts a pending group: its entries move into running and the group leaves
        // pendingGroups.
        DispatchRunnable(group, animator, 19).run()
        assertEquals(listOf(entry), animator.running)
        assertTrue(animator.pendingGroups.isEmpty())
        // 300 ms of looper time covers the 100 ms fade. By then alpha has reached 1 and the entry
        // has left running.
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(1f, view.alpha)
        assertTrue(animator.running.isEmpty())
    }

    @Test
    fun loadDelivery() {
        val job = LoadJob("image", DataSource.REMOTE, false)
        val waiting = ImageRequest().also(job::addCallback)
        val gone = ImageRequest().also(job::addCallback).also(job::removeCallback)
        // Selector 20 delivers the job's resource only to a request that is still registered. The
        // removed request gets nothing, so the resource is acquired once.
        DispatchRunnable(waiting, job, 20).run()
        DispatchRunnable(gone, job, 20).run()
        assertEquals("image", waiting.resource.value)
        assertNull(gone.resource)
        assertEquals(1, job.resource.acquired)
        gone.clear()
        // Once gone has been cleared, delivering to it throws.
        assertThrows(IllegalStateException::class.java) { DispatchRunnable(gone, job, 20).run() }
    }

    @Test
    fun mlTasks() {
        // Selector 21 runs the Callable and sets its value as the sink task's result. A thrown
        // exception is wrapped in ProcessingException, with the original kept as its cause.
        assertEquals("text", ResultSink().also { DispatchRunnable(Callable { "text" }, it, 21).run() }.task.result)
        val failed = ResultSink().also { DispatchRunnable(Callable { throw IOException("io") }, it, 21).run() }
        val error = failed.task.exception as ProcessingException
        assertEquals("Internal error has occurred when executing ML Kit tasks", error.message)
        assertTrue(error.cause is IOException)
    }
}

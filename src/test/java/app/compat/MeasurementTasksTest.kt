/*
 * Runs DispatchTask with kinds 0, 1 and 2 against a Service whose Scheduler owns the main looper.
 * The tests check the engagement flush, the upload start and the per-app trigger broadcasts. The
 * final test gives the service a Scheduler on another thread and expects the task to refuse to
 * run.
 */
package app.compat

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.common.util.DefaultClock
import engagement.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MeasurementTasksTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The scheduler wraps the main looper, which is the test thread under Robolectric, so the
     * worker-thread checks pass.
     */
    private val host = Service(context, DefaultClock.getInstance(), Scheduler(Looper.getMainLooper()))

    @Test
    fun engagementFlushMarksSessionAndTracker() {
        val session = Session(Monitor(host))
        DispatchTask(session, host.let { Trigger(it) }, 0).run()
        assertTrue(session.engagedMs > 0)
        assertEquals(session.lastTime.toDouble(), host.tracker.lastTouch.toDouble(), 50.0)
    }

    @Test
    fun uploadTaskStartsTheWorker() {
        var started = 0
        val uploader = Uploader(host) { started++ }
        DispatchTask(uploader, Trigger(host), 1).run()
        assertEquals(1, started)
        assertFalse(uploader.pending)
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg == "Starting upload from DelayedRunnable" })
    }

    @Test
    fun triggerTaskBroadcastsToEachPendingAppInTurn() {
        val trigger = Trigger(host)
        trigger.pending.addAll(listOf("com.example.one", "com.example.two"))
        // Only the first package is broadcast synchronously. The next one goes out after the main
        // looper runs, so apps are handled one per turn.
        DispatchTask(trigger, trigger, 2).run()
        val sent = shadowOf(context as android.app.Application).broadcastIntents
        assertEquals(listOf("com.example.one"), sent.map { it.`package` })
        assertEquals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE", sent[0].action)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.example.one", "com.example.two"), shadowOf(context).broadcastIntents.map { it.`package` })
    }

    @Test(expected = IllegalStateException::class)
    fun workerTasksRefuseOtherThreads() {
        // A Scheduler on a started HandlerThread makes the test thread a foreign thread for this
        // service, so the run throws.
        val other = Scheduler(android.os.HandlerThread("w").apply { start() }.looper)
        DispatchTask(Session(Monitor(Service(context, DefaultClock.getInstance(), other))), Trigger(host), 0).run()
    }
}

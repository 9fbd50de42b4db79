/*
 * Tests three pieces of shared state: the log level chosen from the app's debuggable flag, a
 * suspend probe that needs both its block and a static instance, and start and stop timing in
 * TimerRegistry. The probe test sets the static field and restores null in finally, so other tests
 * are not affected. The timer test stops its key twice, which leaves the global registry empty.
 */
package app.core2

import android.content.pm.ApplicationInfo
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import app.log.LogLevel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@RunWith(RobolectricTestRunner::class)
class Core2Test {
    @Test
    fun logLevelFollowsTheDebuggableFlag() {
        val context = RuntimeEnvironment.getApplication()
        // The flag is changed on the shared application info, and a new LogConfig is built after
        // each change.
        context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertEquals(LogLevel.DEBUG, LogConfig(context).logger)
        context.applicationInfo.flags = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        assertEquals(LogLevel.RELEASE, LogConfig(context).logger)
    }

    @Test
    fun featureProbeNeedsTheSwitchAndAnInitialisedInstance() = runBlocking {
        // With the static field still null, the probe answers false even though its block returns
        // true.
        assertFalse(SuspendRunner { true }.run())
        G4.q_2.l = Any()
        try {
            assertTrue(SuspendRunner { true }.run())
            assertFalse(SuspendRunner { false }.run())
        } finally {
            G4.q_2.l = null
        }
    }

    @Test
    fun stopAnswersWhatStartBegan() {
        TimerRegistry.start(TimerKey.Loading)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(250))
        // Starting again with reset false keeps the first start time, so the 250 ms already
        // elapsed still count.
        TimerRegistry.start(TimerKey.Loading, reset = false)
        SystemClock.uptimeMillis()
        assertEquals(250.milliseconds, TimerRegistry.stop(TimerKey.Loading))
        // stop removes the entry, so a second stop finds nothing.
        assertNull(TimerRegistry.stop(TimerKey.Loading))
    }
}

/*
 * Checks Compose helpers by composing them in a ComposeHost and reading the resulting nodes and
 * texts. The session helper composes SessionScreen next to a fresh P6.j1_2 whose e field holds the
 * work, and returns the host together with that object so a test can read what the screen set on
 * it. The second test covers the pane state's starting values, the cached more-vert icon, retry
 * counting and suppressed close errors.
 */
package app.flutter.support

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.semantics.SemanticsProperties
import app.flutter.support.ScreenComponents.closeFinally
import app.ui.errors.ComposeHost
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.Closeable
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SupportComposablesTest {
    private fun session(work: suspend () -> Any?): Pair<ComposeHost, P6.j1_2> {
        // The lateinit is read after ComposeHost returns, so the content must have been composed
        // by then, or the read throws.
        lateinit var parent: P6.j1_2
        val host = ComposeHost {
            parent = P6.j1_2.b().also { it.e = work }
            ScreenComponents.SessionScreen()
        }
        return host to parent
    }

    @Test
    fun sessionScreenWaitsForItsWorkThenOffersToCloseOnAnError() {
        val (waiting, _) = session { awaitCancellation() }
        // While the work stays suspended, the screen shows a progress indicator.
        assertTrue(waiting.nodes().any { SemanticsProperties.ProgressBarRangeInfo in it.config })

        val error = IllegalStateException("Session expired")
        val (failed, parent) = session { throw error }
        assertTrue("Something went wrong" in failed.texts())
        failed.click("Manage account")
        // Pressing the button records the work's exception in closedBy, the same instance that was
        // thrown.
        assertSame(error, parent.closedBy.value)
    }

    @Test
    fun paneStateIconAndRetriesKeepTheirRules() {
        lateinit var pane: Od.r_2
        ComposeHost { pane = ComposeUtils.rememberPaneState() }
        // A new pane state starts hidden, with its flag false.
        assertEquals(ModalBottomSheetValue.Hidden, pane.a.currentValue)
        assertFalse(pane.b.b.value)

        val icon = ComposeUtils.createMoreVertIcon()
        // Repeated calls return the same cached icon.
        assertSame(icon, ComposeUtils.createMoreVertIcon())
        assertEquals("Filled.MoreVert", icon.name)

        var attempts = 0
        // CancellationException is retried: the first two attempts throw and the third succeeds,
        // so attempts ends at 3.
        runBlocking { ComposeUtils.retryTimes(3) { if (++attempts < 3) throw CancellationException() } }
        assertEquals(3, attempts)
        // An IOException is not retried; it escapes after one attempt, taking attempts from 3 to
        // 4.
        assertThrows(IOException::class.java) { runBlocking { ComposeUtils.retryTimes(3) { attempts++; throw IOException() } } }
        assertEquals(4, attempts)

        val cause = IOException("write failed")
        Closeable { throw IOException("close failed") }.closeFinally(cause)
        // The close failure is attached to the original cause as a suppressed exception, and
        // nothing is thrown.
        assertEquals("close failed", cause.suppressed.single().message)
    }
}

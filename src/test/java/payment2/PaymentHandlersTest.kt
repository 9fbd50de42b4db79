/*
 * Checks that three suspending error handlers sharing one PaymentManager each log a message and
 * the error under PaymentManager.TAG, in call order. The account lookup handler logs at warning
 * level and the other two at error level.
 */
package payment2

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class PaymentHandlersTest {
    /** Calls a handler as Kotlin calls a suspending error handler. */
    @Suppress("UNCHECKED_CAST")
    private fun report(handler: Any, error: Throwable) = runBlocking { (handler as suspend (Throwable) -> Any?)(error) }

    @Test
    fun handlersReportTheirErrorThroughTheReporter() {
        val owner = PaymentManager(Reporter())
        val error = IllegalStateException("offline")
        report(AccountLookupErrorHandler(owner, null), error)
        report(DisableNetworkingHandler(owner, null), error)
        report(PayloadErrorHandler(owner, null), error)
        val logged = ShadowLog.getLogsForTag(PaymentManager.TAG)
        assertEquals(
            listOf("Error looking up account" to Log.WARN, "Error disabling networking" to Log.ERROR, "Error fetching payload" to Log.ERROR),
            logged.map { it.msg to it.type },
        )
        // Each log entry must carry the very same exception object, not just an equal message.
        logged.forEach { assertEquals(error, it.throwable) }
    }
}

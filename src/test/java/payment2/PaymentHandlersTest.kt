package payment2

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class PaymentHandlersTest {
    private val completion = object : He.c_2<Any?> {
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) = Unit
    }

    @Test
    fun handlersReportTheirErrorThroughTheReporter() {
        val owner = PaymentManager(Reporter())
        val error = IllegalStateException("offline")
        AccountLookupErrorHandler(owner, null).invoke(error, completion)
        DisableNetworkingHandler(owner, null).invoke(error, completion)
        PayloadErrorHandler(owner, null).invoke(error, completion)
        val logged = ShadowLog.getLogsForTag(PaymentManager.TAG)
        assertEquals(
            listOf("Error looking up account" to Log.WARN, "Error disabling networking" to Log.ERROR, "Error fetching payload" to Log.ERROR),
            logged.map { it.msg to it.type },
        )
        logged.forEach { assertEquals(error, it.throwable) }
    }
}

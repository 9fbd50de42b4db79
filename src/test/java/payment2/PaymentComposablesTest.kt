/*
 * Renders the payment composables inside ComposeHost and checks what they show and call.
 * PaymentInvoker's texts follow its two flags and its attempt count, and its two buttons fire the
 * success and failure callbacks in click order. The two PaymentFlags marks are expected to expose
 * their state as content descriptions.
 */
package payment2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.errors.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentComposablesTest {
    private val calls = mutableListOf<String>()

    /**
     * Each callback appends its name to calls so the click order can be asserted; the result of
     * add becomes the callback's return value.
     */
    private fun on(name: String) = object : () -> Any? {
        override fun invoke(): Any? = calls.add(name)
    }

    @Test
    fun paymentInvokerRendersThePaymentContentWhoseButtonsCallBack() {
        val payment = ComposeHost { PaymentInvoker(true, false, 2, on("success"), on("failure"), 0).invoke(currentComposer, 0) }
        assertTrue(payment.texts().containsAll(listOf("Confirm payment", "3D Secure 2, 2 attempts")))
        payment.click("Complete")
        payment.click("Fail")
        assertEquals(listOf("success", "failure"), calls)

        // With the flags swapped and a count of 1, the title is expected to become the setup
        // wording and the count to use the singular "attempt".
        val setup = ComposeHost { PaymentInvoker(false, true, 1, on("success"), on("failure"), 0).invoke(currentComposer, 0) }
        assertTrue(setup.texts().containsAll(listOf("Set up payment method", "3D Secure 1, 1 attempt")))
    }

    @Test
    fun paymentFlagsShowTheirMarks() {
        val host = ComposeHost {
            Column {
                PaymentFlags.enabledFlag.invoke(currentComposer, 0)
                PaymentFlags.disabledFlag.invoke(currentComposer, 0)
            }
        }
        // Only nodes that have a content description are kept, and each must hold exactly one, or
        // single() throws.
        assertEquals(listOf("Enabled", "Disabled"), host.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.single() })
    }
}

/*
 * Checks that the sheet factory builds a sheet from the providers it is given. The return-URL map
 * and the work context come through unchanged. The sheet's repository talks to a local
 * PaymentApiServer using whatever key the ActionHandler lambda returns. A new factory is built for
 * each key, and the server is closed after every test.
 */
package payment.sheet

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.stripe.android.core.exception.AuthenticationException
import com.stripe.android.model.PaymentMethod
import config.PaymentConfig
import di.InstanceHolder
import di.ValueProvider
import handlers.ActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import modules.SheetModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paymentapi.PaymentApiServer
import settings.FlagProvider
import sources.ConfigSource

@RunWith(RobolectricTestRunner::class)
class PaymentSheetFactoryTest {
    private val server = PaymentApiServer()

    @After
    fun stop() = server.close()

    /**
     * Every provider returns a fixed value, so outputs can be compared with known inputs. Only the
     * key varies, and it is carried by the ActionHandler lambda. Both URLs come from the local
     * server.
     */
    private fun factory(key: String) = PaymentSheetFactory(
        SheetModule(), InstanceHolder(RuntimeEnvironment.getApplication()), InstanceHolder(true),
        ValueProvider { Dispatchers.IO }, ValueProvider { Dispatchers.Main }, ValueProvider { mapOf("pi_1" to "app://done") },
        ConfigSource { PaymentConfig(server.url(), server.analyticsUrl()) }, InstanceHolder(ActionHandler { key }),
        InstanceHolder(setOf("PaymentSheet")), FlagProvider { false }, InstanceHolder(true),
    )

    /**
     * Each call builds a fresh factory and sheet, then casts the result to De.o_2 and returns its
     * a, so a result of another form fails with ClassCastException.
     */
    private fun createCard(key: String): Any? = runBlocking {
        (factory(key).get().repository.createPaymentMethod("card", mapOf("number" to "4242424242424242"), null) as De.o_2).a
    }

    @Test
    fun getBuildsASheetThatCallsTheApiWithThePublishableKeyItsProviderGives() {
        val sheet = factory("pk_test_1").get()
        assertEquals(mapOf("pi_1" to "app://done"), sheet.threeDsReturnUrls)
        assertEquals(Dispatchers.IO, sheet.workContext)
        // The last4 here is the final four digits of the number sent in createCard.
        assertEquals("4242", (createCard("pk_test_1") as PaymentMethod).card?.last4)
        // With an empty key, the unwrapped value itself is expected to be a De.n carrying an
        // AuthenticationException rather than a PaymentMethod.
        assertTrue((createCard("") as De.n).a is AuthenticationException)
    }
}

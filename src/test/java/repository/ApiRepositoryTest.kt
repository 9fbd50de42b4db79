/*
 * Drives ApiRepository against a local PaymentApiServer, with one test per group of operations
 * plus tests for failures, analytics and the response cache. Operations suspend, so call and
 * callSecond run each one to completion and unwrap its result to the type the test expects.
 * Records are seeded through server.create. After setPaid(true), confirmations that were declined
 * are expected to succeed. After each test the server is closed and any installed response cache
 * is deleted.
 */
package repository

import android.net.http.HttpResponseCache
import androidx.lifecycle.SavedStateHandle
import app.core3.AnalyticsGate
import cache.Cache
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.exception.InvalidRequestException
import com.stripe.android.exception.CardException
import com.stripe.android.model.ConsumerPaymentDetails
import com.stripe.android.model.ConsumerSession
import com.stripe.android.model.ConsumerSessionLookup
import com.stripe.android.model.Customer
import com.stripe.android.model.FinancialConnectionsSession
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.Source
import com.stripe.android.model.Stripe3ds2AuthResult
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.Token
import com.stripe.android.networking.PaymentAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowHttpResponseCache
import org.robolectric.util.ReflectionHelpers
import paymentapi.PaymentApiServer
import session.LocalSession
import session.SessionCloser
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    private val server = PaymentApiServer()
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and a repository
     * pointed at that server's URLs.
     */
    private val repository = ApiRepository(RuntimeEnvironment.getApplication(), "pk_test_1", server.url(), server.analyticsUrl())

    @After
    fun stop() {
        server.close()
        // The installed response cache is process-wide, so deleting it keeps later tests from
        // starting with the one cacheInstallerInstallsTheResponseCache installed.
        HttpResponseCache.getInstalled()?.delete()
    }

    /** Runs an operation in a coroutine and unboxes the result it resumes with. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(operation: suspend () -> Any?): T = (runBlocking { operation() } as De.o_2).a as T

    /** The same for the operations that take the continuation second. */
    private fun <T> callSecond(operation: (Continuation<Any?>) -> Any?): T =
        call { suspendCoroutineUninterceptedOrReturn<Any?> { operation(it) } }

    /**
     * Seeds an intent and returns its client secret, which the repository calls below take.
     */
    private fun paymentIntent(amount: Int) =
        server.create("payment_intent", mapOf("amount" to amount, "currency" to "eur"))["client_secret"] as String

    private val card = mapOf("number" to "4242424242424242", "exp_month" to 12, "exp_year" to 2034, "cvc" to "123")

    @Test
    fun paymentIntentOperations() {
        val secret = paymentIntent(1500)
        // The 1500 sent comes back as 1500L because the amount is read as a Long.
        val retrieved = call<PaymentIntent> { repository.retrieveIntent(secret, null) }
        assertEquals(1500L, retrieved.amount)
        assertEquals(StripeIntent.Status.RequiresPaymentMethod, retrieved.status)
        assertEquals("Shoes", call<PaymentIntent> { repository.updateIntent(secret, mapOf("description" to "Shoes"), null) }.description)

        // Before setPaid, the decline is expected as a returned De.n whose a is a CardException
        // with code card_declined, not as a thrown exception.
        val declined = call<De.n> { repository.confirmPayment(secret, null, mapOf("type" to "card", "card" to card), "app://done", null) }
        assertEquals("card_declined", (declined.a as CardException).stripeError?.code)
        server.setPaid(true)
        // The same secret and card are sent again, so this also shows the intent can be confirmed
        // after a decline.
        val paid = call<PaymentIntent> { repository.confirmPayment(secret, null, mapOf("type" to "card", "card" to card), "app://done", null) }
        assertEquals(StripeIntent.Status.Succeeded, paid.status)
        assertTrue(paid.paymentMethodId!!.startsWith("pm_"))

        val cache = Cache()
        // update is expected to store the refreshed intent in the given Cache under its id;
        // assertSame demands that very object.
        val refreshed = call<PaymentIntent> { repository.update(secret, null, cache) }
        assertSame(refreshed, cache.get(refreshed.id))
        val other = paymentIntent(700)
        // verifyIntent takes its continuation as the second argument, hence callSecond.
        assertEquals(StripeIntent.Status.Succeeded, callSecond<PaymentIntent> { repository.verifyIntent(other, it, listOf(32, 45), null) }.status)
        assertEquals(StripeIntent.Status.RequiresPaymentMethod, call<PaymentIntent> { repository.cancelIntent(other, "src_1") }.status)
        val canceled = call<PaymentIntent> { repository.cancelPayment(other, "abandoned", null, null, "acct_1") }
        assertEquals(StripeIntent.Status.Canceled, canceled.status)
        assertEquals(PaymentIntent.CancellationReason.Abandoned, canceled.cancellationReason)
    }

    @Test
    fun setupIntentOperations() {
        // The setup intent needs a seeded customer. Its client secret, which !! requires to be
        // present, is used for every later call.
        val customer = server.create("customer", mapOf("email" to "a@example.com"))["id"] as String
        val created = call<SetupIntent> { repository.createSetupIntent(customer, listOf("card"), "off_session") }
        val secret = created.clientSecret!!
        assertEquals(created.id, call<SetupIntent> { repository.retrieveSetup(secret, null, null, null) }.id)
        // As with payments, a confirm before setPaid yields a De.n holding a CardException, and
        // the same confirm succeeds after it.
        assertTrue(call<De.n> { repository.confirmSetup(secret, null, "app://done") }.a is CardException)
        server.setPaid(true)
        assertEquals(StripeIntent.Status.Succeeded, call<SetupIntent> { repository.confirmSetup(secret, null, "app://done") }.status)
        assertEquals(StripeIntent.Status.Succeeded, call<SetupIntent> { repository.updateIntent(secret, emptyMap<String, Any>(), null) }.status)
    }

    @Test
    fun paymentMethodOperations() {
        val created = call<PaymentMethod> { repository.createPaymentMethod("card", card, mapOf("name" to "Ada")) }
        assertEquals("4242", created.card?.last4)
        assertEquals("Ada", created.billingDetails?.name)
        val customer = server.create("customer", mapOf())["id"] as String
        // Two cards are seeded for one customer, and the listing is expected in seeding order.
        // fetchPage with arguments 1 and 1 is expected to yield only the second card.
        val first = server.create("payment_method", mapOf("type" to "card", "customer" to customer, "card" to mapOf("last4" to "1111")))
        server.create("payment_method", mapOf("type" to "card", "customer" to customer, "card" to mapOf("last4" to "2222")))
        assertEquals(listOf("1111", "2222"), call<List<PaymentMethod>> { repository.listPaymentMethods(customer, "card") }.map { it.card?.last4 })
        assertEquals(listOf("2222"), call<List<PaymentMethod>> { repository.fetchPage(customer, 1, 1, "card") }.map { it.card?.last4 })
        // The returned method keeps existing but has no customerId, and the customer's list drops
        // from two to one.
        val detached = callSecond<PaymentMethod> { repository.deletePaymentMethod(first["id"] as String, it, "ek_test_1", null) }
        assertEquals(null, detached.customerId)
        assertEquals(1, call<List<PaymentMethod>> { repository.listPaymentMethods(customer, "card") }.size)
    }

    @Test
    fun customerAndSourceOperations() {
        val customer = server.create("customer", mapOf("email" to "b@example.com"))["id"] as String
        val source = server.create("source", mapOf("type" to "card", "status" to "chargeable", "card" to mapOf("last4" to "4242")))["id"] as String
        assertEquals("b@example.com", callSecond<Customer> { repository.fetchCustomer(customer, it, "ek_test_1", null) }.email)
        assertEquals("VIP", call<Customer> { repository.updateCustomer(customer, mapOf("description" to "VIP")) }.description)
        assertEquals(source, call<Source> { repository.attachSource(customer, source) }.id)
        assertEquals(listOf(source), call<List<Source>> { repository.fetchSources(customer, "source") }.map { it.id })
        // The result of detachSource is not checked; the empty listing after it is the proof.
        call<Source> { repository.detachSource(customer, source) }
        assertTrue(call<List<Source>> { repository.fetchSources(customer, "source") }.isEmpty())
        assertEquals(listOf(customer), call<List<Customer>> { repository.searchPage("email:'b@example.com'", 10, 0, null) }.map { it.id })
    }

    @Test
    fun tokenAndThreeDs2Operations() {
        // createToken also takes its continuation second. The card map yields a Card token whose
        // last4 is the number's final four digits.
        val token = callSecond<Token> { repository.createToken("card", it, card, null) }
        assertEquals(Token.Type.Card, token.type)
        assertEquals("4242", token.card?.last4)
        val source = server.create("source", mapOf("type" to "three_d_secure"))["id"] as String
        // authenticate is given a seeded three_d_secure source, and the result is expected to name
        // that source and report challenge_required.
        val auth = call<Stripe3ds2AuthResult> { repository.authenticate(source, "sdk-7", "encrypted", "app://done") }
        assertEquals(source, auth.source)
        assertEquals("challenge_required", auth.state)
    }

    @Test
    fun accountAndSessionOperations() {
        // Order matters here: no account exists before resolveAccount creates one for the email,
        // and the lookup finds it afterwards.
        assertFalse(call<ConsumerSessionLookup> { repository.retrieveAccount("c@example.com", "android_payment_element") }.exists)
        val session = call<ConsumerSession> { repository.resolveAccount("c@example.com", "+4930123456", "DE") }
        assertEquals("c@example.com", session.emailAddress)
        assertTrue(call<ConsumerSessionLookup> { repository.retrieveAccount("c@example.com", null) }.exists)
        val details = call<ConsumerPaymentDetails> { repository.submitForm(session.clientSecret, "card", card) }
        assertEquals("4242", (details.paymentDetails.single() as ConsumerPaymentDetails.Card).last4)

        // The session is built from a fresh intent's secret. Completing it with its own client
        // secret is expected to return the same session.
        val linked = callSecond<FinancialConnectionsSession> { repository.buildResponse(paymentIntent(900), it, "Ada", "c@example.com") }
        assertEquals(linked.id, call<FinancialConnectionsSession> { repository.sendCompletion(linked.clientSecret, null) }.id)
    }

    @Test
    fun failedAnswersComeBackAsFailures() {
        // An intent never seeded comes back as a De.n holding an InvalidRequestException with
        // status 404 and code resource_missing.
        val missing = call<De.n> { repository.retrieveIntent("pi_404_secret_x", null) }.a as InvalidRequestException
        assertEquals(404, missing.statusCode)
        assertEquals("resource_missing", missing.stripeError?.code)
        // After the server closes mid-test, the next call is expected to fail to connect, shown as
        // an APIConnectionException inside a De.n. stop() closes the server again afterwards.
        server.close()
        assertTrue(callSecond<De.n> { repository.fetchCustomer("cus_1", it, null, null) }.a is APIConnectionException)
    }

    @Test
    fun analyticsDispatcherSendsTheEventOfEachKind() {
        (0..6).forEach { AnalyticsEventDispatcher(repository, it).invoke(null) }
        // Seven indices must give seven distinct event names. Comparing as sets ignores arrival
        // order; one name is written out because no constant is used for it here.
        val sent = (0..6).map { server.nextEvent(5000) }.toSet()
        val expected = listOf(
            PaymentAnalyticsEvent.PaymentIntentRefresh, PaymentAnalyticsEvent.PaymentIntentCancelSource,
            PaymentAnalyticsEvent.Auth3ds2Start, PaymentAnalyticsEvent.SetupIntentRetrieve,
            PaymentAnalyticsEvent.PaymentIntentRetrieve, PaymentAnalyticsEvent.SetupIntentCancelSource,
        ).map { it.eventName } + "stripe_android.setup_intent_refresh"
        assertEquals(expected.toSet(), sent)
    }

    @Test
    fun closingALocalAnalyticsSessionStopsTheEvents() {
        // Closing the local session is expected to switch analytics off, so no event reaches the
        // server within the wait.
        SessionCloser(SavedStateHandle(mapOf("STRIPE_ANALYTICS_LOCAL_SESSION" to LocalSession.INSTANCE))).close()
        try {
            AnalyticsEventDispatcher(repository, 1).invoke(null)
            assertNull(server.nextEvent(1000))
        } finally {
            // AnalyticsGate.enabled is shared state, so it is switched back on even if the
            // assertion fails; otherwise later tests would send no events.
            AnalyticsGate.enabled = true
        }
    }

    @Test
    fun cacheInstallerInstallsTheResponseCache() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        launch(Dispatchers.IO, block = CacheInstaller(repository, null) as suspend CoroutineScope.() -> Unit).join()
        val installed = HttpResponseCache.getInstalled()!!
        // 10L * 1024 * 1024 = 10,485,760 bytes, which is 10 MiB.
        assertEquals(10L * 1024 * 1024, installed.maxSize())
        // The directory is read by reflection from the shadow's field named directory; it must sit
        // under the app's cache directory.
        val directory = ReflectionHelpers.getField<File>(Shadow.extract<ShadowHttpResponseCache>(installed), "directory")
        assertEquals(File(RuntimeEnvironment.getApplication().cacheDir, "stripe_api_repository_cache"), directory)
    }
}

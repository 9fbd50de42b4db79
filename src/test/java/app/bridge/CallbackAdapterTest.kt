/*
 * Drives CallbackAdapter around payment views and launchers, location callbacks, task
 * continuations, Crashlytics components and a coroutine job. It checks what reaches Dart or a
 * result. Calls sent on the channel land in the DartMessenger's sent list, which sent() reads back
 * as MethodCalls. Replies records MethodChannel results, with errors turned into "code: message"
 * text. One Replies can collect several callbacks in a row, so checks read successive indexes.
 */
package app.bridge

import android.content.ClipDescription
import android.location.Location
import android.net.Uri
import androidx.appcompat.widget.AppCompatEditText
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import app.compat.ObjectWrapper
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.*
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.stripe.android.payments.paymentlauncher.PaymentResult
import ea.*
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so this messenger and its sent list start empty in each
     * test.
     */
    private val messenger = DartMessenger()
    private val channel = MethodChannel(messenger, "stripe")

    /** Keeps each reply. */
    class Replies : MethodChannel.Result {
        val replies = ArrayList<Any?>()

        override fun success(result: Any?) {
            replies.add(result)
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            // Errors become "code: message" so a test can compare them with plain text; a null
            // message prints as null.
            replies.add("$errorCode: $errorMessage")
        }

        override fun notImplemented() {
            replies.add("notImplemented")
        }
    }

    /**
     * Every message is cast to MethodCall, so a message of any other type makes this throw.
     */
    private fun sent() = messenger.sent.map { it.message as MethodCall }

    private fun card() = mc.r_2("4242424242424242", 12, 2030, "123", mc.c_2(null, "us", null, null, "94107", null))

    @Test
    fun cardViewFillsItsDetailsAndCardFormSendsThem() {
        val inputs = CardInputs(CardInput("4242"), CardInput(""), CardInput("12/30"))
        val view = ea.h_2(ViewContext(G4.o_2(channel, 0)), 7, CardState("pm-card", card()), inputs)
        // The view sends only onCardChange, so the card form's call below sits at index 1.
        CallbackAdapter(view, 22).b(setOf(Yd.n0_2.Cvc), true)
        assertEquals("Valid", view.d["validNumber"])
        assertEquals("Incomplete", view.d["validCVC"])
        assertEquals("Visa", view.d["brand"])
        assertEquals("4242", view.d["last4"])
        assertEquals("pm-card", view.e)
        assertEquals("onCardChange", sent()[0].method)

        val form = ea.l_2(ViewContext(G4.o_2(channel, 0)), 8, CardState("pm-card", card()), true)
        CallbackAdapter(form, 23).b(emptySet(), true)
        // The form sends every card field, the full number and CVC included. f!!.b holds the
        // country upper-cased, although the card has "us".
        val details = (sent()[1].arguments as Map<*, *>)["details"] as Map<*, *>
        assertEquals(listOf(12, 2030, "4242", "94107", "us", "4242424242424242", "123"),
            listOf("expiryMonth", "expiryYear", "last4", "postalCode", "country", "number", "cvc").map { details[it] })
        assertEquals("US", form.f!!.b)
    }

    @Test
    fun imeContentIsCommittedToTheReceivingView() {
        val view = AppCompatEditText(context)
        val received = ArrayList<Any>()
        ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload -> received.add(payload.clip.getItemAt(0).uri); null }
        val content = ObjectWrapper(Uri.parse("content://images/1"), ClipDescription("gif", arrayOf("image/gif")), Uri.parse("https://x/1"))
        // commitContent passes the content URI, not the link URI, to the listener registered for
        // image types, and reports true.
        assertTrue(CallbackAdapter(view, 0).commitContent(content, 0, null))
        assertEquals(listOf(Uri.parse("content://images/1")), received)
    }

    @Test
    fun paymentResultRetrievesTheIntentOrReportsTheError() {
        val requests = ArrayList<Any>()
        val replies = ArrayList<Any?>()
        // The retriever records each request and answers "pi" at once; replies collects what is
        // sent back.
        val launcher = ea.L_2(null, { callback, request -> requests.add(request); callback.a("pi") }, "acct", { replies.add(it) })
        launcher.h = "seti_secret"
        CallbackAdapter(launcher, 0).handlePaymentResult(PaymentResult.Completed)
        // With a client secret in h, a completed payment retrieves the setup intent with
        // payment_method expanded and replies under setupIntent.
        assertEquals(oa.T_2(launcher.b, "seti_secret", "acct", listOf("payment_method"), null), requests.single())
        assertEquals(mapOf("setupIntent" to "pi"), replies[0])
        // A failure replies with code Failed and the exception's message instead of retrieving
        // anything.
        CallbackAdapter(launcher, 0).handlePaymentResult(PaymentResult.Failed(IllegalStateException("declined")))
        assertEquals(mapOf("error" to mapOf("code" to "Failed", "message" to "declined")), replies[1])
        // With no secret, handlePaymentResult throws rather than replying.
        launcher.h = null
        try {
            CallbackAdapter(launcher, 0).handlePaymentResult(PaymentResult.Completed)
            fail()
        } catch (e: Exception) {
            assertEquals("Failed to create Payment Launcher. No client secret provided.", e.message)
        }
    }

    @Test
    fun financialConnectionsEventGoesToDart() {
        CallbackAdapter(ea.n(channel), 24).dispatchDordeVikEvent(Va.C_2("open", mapOf("manual_entry" to false)))
        assertEquals("onDordeVikEvent", sent()[0].method)
        // The event's name and metadata go together as the call's arguments.
        assertEquals(mapOf("name" to "open", "metadata" to mapOf("manual_entry" to false)), sent()[0].arguments)
    }

    @Test
    fun geolocatorCallbacksReplyOnce() {
        // This one Replies collects every callback below, so each check reads the next index.
        val result = Replies()
        CallbackAdapter(b5.a_2(result), 3).onComplete(Tasks.forException<Any>(IllegalStateException()))
        assertEquals(listOf("locationServicesDisabled: Location services are disabled."), result.replies)
        val states = LocationSettingsStates(false, true, false, false, false, false)
        // The states are wrapped in a successful response, and the check replies true.
        CallbackAdapter(b5.a_2(result), 3).onComplete(Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, states))))
        assertEquals(true, result.replies[1])

        val position = N8.b_2(result)
        CallbackAdapter(position, 5).onSuccess(Location("fused").apply { latitude = 1.5; longitude = 2.5 })
        assertEquals(1.5, (result.replies[2] as Map<*, *>)["latitude"])
        // The failure text starts with the errorWhileAcquiringPosition code and the rest varies,
        // hence startsWith.
        CallbackAdapter(position, 6).onFailure(Exception())
        assertTrue((result.replies[3] as String).startsWith("errorWhileAcquiringPosition: "))
        val started = ArrayList<Any?>()
        // A successful settings request, even with a null result, passes the stored options on to
        // the start callback.
        CallbackAdapter(b5.e_2("options") { started.add(it) }, 4).onSuccess(null)
        assertEquals(listOf("options"), started)
    }

    @Test
    fun continuationsRunTheirStep() {
        val latch = CountDownLatch(1)
        CallbackAdapter(latch, 10).then(Tasks.forResult(1))
        // The task is already complete, so the latch is counted down during then and a zero wait
        // succeeds.
        assertTrue(latch.await(0, TimeUnit.SECONDS))
        val next = object : c7.j_2 {
            override fun then(container: Any?) = Tasks.forResult("$container!")
        }
        // The continuation's own task is returned, so its result is the input with "!" added.
        assertEquals("a!", (CallbackAdapter(next, 12).then(Tasks.forResult("a")) as com.google.android.gms.tasks.Task<*>).result)

        var subscribed: String? = null
        val listener = CrashlyticsRemoteConfigListener(UserMetadata("s", null, null))
        // handle subscribes the listener under firebase, passing that same listener object.
        CallbackAdapter(listener, 0).handle { FirebaseRemoteConfigInterop { name, l -> assertTrue(l === listener); subscribed = name } }
        assertEquals("firebase", subscribed)

        val proxy = com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy { }
        // A dynamic proxy answers true to every call. hasCrashDataForCurrentSession is therefore
        // true only once handle has given the proxy to the deferred proxy.
        val native = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent::class.java)) { _, _, _ -> true }
        CallbackAdapter(proxy, 7).handle { native }
        assertTrue(proxy.hasCrashDataForCurrentSession())

        val job = CompletableDeferred<Any?>()
        // The future stays pending until the job completes, then resolves with the job's value
        // within the one-second wait.
        val future = CallbackToFutureAdapter.getFuture(CallbackAdapter(df.F_2(job), 0))
        job.complete("done")
        assertEquals("done", future.get(1, TimeUnit.SECONDS))
    }
}

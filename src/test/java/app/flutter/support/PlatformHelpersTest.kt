/*
 * Checks a mixed set of platform helpers: mapping Bluetooth GATT objects and settings to message
 * types, finishing an async broadcast, the activity open transition, ending analytics when a
 * session closes, choosing billing form fields, wrapping calls and flows in Result, and sending a
 * log event through a capturing transport runtime. Most tests work on the Robolectric application
 * context. The session test changes the global AnalyticsGate.enabled flag and sets it back to true
 * at its end, so tests that run later find it on.
 */
package app.flutter.support

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.AdvertiseSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.core3.AnalyticsGate
import app.flutter.support.BluetoothMappers.pathPair
import app.flutter.support.BluetoothMappers.toAdapterState
import app.flutter.support.BluetoothMappers.toAdvertiseSettings
import app.flutter.support.BluetoothMappers.toConnectionState
import app.flutter.support.BluetoothMappers.toService
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.CapturingRuntime
import com.ralvevel.ralvevel_app.R
import config.AddressCollectionMode
import config.CollectionMode
import config.FieldConfiguration
import form.AddressLine1Spec
import form.AddressSpec
import form.FieldType
import form.MandateTextSpec
import ids.Identifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.ClientInfo
import session.LocalSession
import session.RemoteSession
import session.SessionCloser
import session.SessionState
import java.io.File
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds

@RunWith(RobolectricTestRunner::class)
class PlatformHelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun gattServicesMapToMessagesWithTheirTree() {
        val service = BluetoothGattService(UUID(1, 1), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // 0x02 and 0x10 are the platform's read and notify properties, and 0x80 its
        // extended-properties bit; only read and notify appear in the mapped list.
        val characteristic = BluetoothGattCharacteristic(UUID(2, 2), 0x12 or 0x80, 0)
        characteristic.addDescriptor(BluetoothGattDescriptor(UUID(3, 3), 0))
        service.addCharacteristic(characteristic)
        service.addService(BluetoothGattService(UUID(4, 4), BluetoothGattService.SERVICE_TYPE_SECONDARY))
        // The mapping walks the whole tree, carrying each characteristic with its descriptors and
        // each included service.
        val message = with(BluetoothMappers) { service.toService() }
        assertTrue(message.primary)
        assertEquals(listOf(ve.M_2.READ.a(), ve.M_2.NOTIFY.a()), message.characteristics[0].properties)
        assertEquals(UUID(3, 3).toString(), message.characteristics[0].descriptors[0].uuid)
        assertFalse(message.includedServices[0].primary)
        with(BluetoothMappers) {
            // An unknown adapter state maps to UNKNOWN, while an unknown connection state throws
            // IllegalArgumentException.
            assertEquals(ve.w_2.UNKNOWN, 99.toAdapterState())
            assertEquals(ve.w_2.TURNING_ON, BluetoothAdapter.STATE_TURNING_ON.toAdapterState())
            assertThrows(IllegalArgumentException::class.java) { 99.toConnectionState() }
            val settings = ve.h_2(ve.g_2.LOW_LATENCY, false, 1000L, ve.l0_2.HIGH).toAdvertiseSettings()
            assertEquals(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY, settings.mode)
            assertEquals(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH, settings.txPowerLevel)
            // The 1000L timeout comes out as the int 1000, and the false flag as a non-connectable
            // setting.
            assertEquals(1000 to false, settings.timeout to settings.isConnectable)
            // The path splits into its root and the remaining names in order.
            assertEquals(Oe.c_2(File("/"), listOf(File("a"), File("b"))), File("/a/b").pathPair)
            // The prefix of a UNC path covers the server and the share with their slashes:
            // //server/share/ is 15 characters.
            assertEquals(15, getRootPathPrefixLength("//server/share/x"))
        }
    }

    @Test
    fun asyncBroadcastRunsItsBlockThenFinishes() {
        val ran = CountDownLatch(1)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // launchAsync takes the receiver and a block; the latch records that the block
                // ran.
                BroadcastHelper.launchAsync(this) { _, _ -> ran.countDown() }
            }
        }
        context.registerReceiver(receiver, IntentFilter("test.ASYNC"), Context.RECEIVER_NOT_EXPORTED)
        context.sendBroadcast(Intent("test.ASYNC").setPackage(context.packageName))
        // Broadcasts are delivered on the main looper, which Robolectric runs only when idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        val pending = shadowOf(receiver).originalPendingResult
        // Robolectric completes the pending result's future with the result itself once finish()
        // is called, so this checks the broadcast was finished after the block.
        assertSame(pending, shadowOf(pending).future.get(5, TimeUnit.SECONDS))
    }

    @Test
    fun newScreenSlidesInOverTheOldOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.overrideTransitionCompat()
        // The override must be registered for the open transition; the !! fails the test if none
        // was set.
        val transition = shadowOf(activity).getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN)!!
        assertEquals(R.anim.slide_left to R.anim.nothing, transition.enterAnim to transition.exitAnim)
    }

    @Test
    fun closingEndsAnalyticsOnlyForALocalSession() {
        // Each close gets a fresh handle holding the session object under the key the closer
        // reads.
        fun close(session: Any?) = SessionCloser(SavedStateHandle(mapOf("STRIPE_ANALYTICS_LOCAL_SESSION" to session))).close()
        AnalyticsGate.enabled = true
        close(null)
        close(RemoteSession.INSTANCE)
        // Neither a missing session nor a remote one turns analytics off.
        assertTrue(AnalyticsGate.enabled)
        close(LocalSession.INSTANCE)
        assertFalse(AnalyticsGate.enabled)
        val other = SessionState(null, "token", null, ClientInfo("a", null, null, null), null, true, linkedMapOf(), null, false, false, null, null, null)
        // Any other session object matches no branch of the closer's when, which throws
        // NoWhenBranchMatchedException.
        assertThrows(NoWhenBranchMatchedException::class.java) { close(other) }
        // Puts the global flag back so later tests start with it on.
        AnalyticsGate.enabled = true
    }

    @Test
    fun billingFieldsFollowTheirCollectionMode() {
        val line1 = Identifier.of("billing_details[address][line1]")
        // With Always the field is built even when the required list is empty.
        assertTrue(buildField(FieldType.AddressLine1, emptyList(), false, FieldConfiguration(addressLine1 = CollectionMode.Always)) is AddressLine1Spec)
        // Under the default configuration the field is built because its identifier is in the
        // required list; Never overrides that, and a postal code that is not listed gives null.
        assertTrue(buildField(FieldType.AddressLine1, listOf(line1), false, FieldConfiguration()) is AddressLine1Spec)
        assertNull(buildField(FieldType.AddressLine1, listOf(line1), false, FieldConfiguration(addressLine1 = CollectionMode.Never)))
        assertNull(buildField(FieldType.PostalCode, emptyList(), false, FieldConfiguration()))
        val full = FieldConfiguration(address = AddressCollectionMode.Full)
        // Full address collection builds an AddressSpec, and only the without-country type hides
        // the country.
        assertFalse((buildField(FieldType.Address, emptyList(), false, full) as AddressSpec).hideCountry)
        assertTrue((buildField(FieldType.AddressWithoutCountry, emptyList(), false, full) as AddressSpec).hideCountry)
        assertNull(buildField(FieldType.SepaMandate, emptyList(), false, full))
        // The mandate field is built only when the third argument is true.
        val mandate = buildField(FieldType.SepaMandate, emptyList(), true, full) as MandateTextSpec
        // The mandate's string resource must resolve to the expected text.
        assertTrue(context.getString(mandate.stringResId).startsWith("By providing your payment information"))
    }

    @Test
    fun requestsAndAwaitsComeBackAsResults() = runBlocking {
        val client = object : client.Client {}
        // A normal return becomes Result.success of the block's value, and a thrown exception
        // becomes a failure carrying it instead of propagating.
        assertEquals(Result.success(client), requestAndAwait(Dispatchers.IO, client) { it })
        val failed = requestAndAwait(Dispatchers.IO, client) { throw IllegalStateException("down") }
        assertEquals("down", failed.exceptionOrNull()?.message)
        // replay = 1 keeps the last value, so tryEmit succeeds without a subscriber and a
        // collector that starts later still receives 7.
        val events = MutableSharedFlow<Int>(replay = 1)
        val flow = events.wrapFlow()
        // With nothing emitted the wait times out, and the failure's message is the text the
        // lambda returns.
        assertEquals("no event", flow.awaitWithTimeout(50.milliseconds) { "no event" }.exceptionOrNull()?.message)
        events.tryEmit(7)
        assertEquals(Result.success(7), flow.awaitWithTimeout(1000.milliseconds) { "no event" })
    }

    @Test
    fun logEventIsEncodedAndSentAtLowPriority() {
        val runtime = CapturingRuntime()
        val message = O4.s_2()
        val builder = K9.b_2().apply { g = true; i = true }
        runtime.run { JsonEventSender(context, Settings()).send(O4.l_2(message, builder)) }
        // After sending, the message's b holds an EventContext in which both flags are false.
        val info = message.b as EventContext
        assertEquals(false to false, info.isClearcutClient to info.isJsonLogging)
        // Exactly one event goes out, on the FIREBASE_ML_SDK transport, at VERY_LOW priority with
        // proto encoding; its payload is empty here.
        assertEquals(listOf("FIREBASE_ML_SDK"), runtime.events.map { it.transportName })
        assertEquals(Priority.VERY_LOW, runtime.contexts[0].priority)
        assertEquals(Encoding.of("proto"), runtime.events[0].encodedPayload.encoding)
        assertEquals(0, runtime.events[0].payload.size)
    }
}

/*
 * Checks, under Robolectric, how DispatchTask and a few small callback classes pass values on to
 * their targets. Each DispatchTask is built with a target, the values to deliver and a trailing
 * integer, and its run() is called directly. The other classes are given the direct executor, so
 * every callback has already fired when the next assertion reads what it recorded. The targets
 * covered are a listener set's holders, an activity result registry, an engagement callback, a
 * capture dispatcher, a GATT event handler with its manager, and a torch controller.
 */
package app.task

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.EngagementSignalsCallback
import androidx.core.app.ActivityOptionsCompat
import app.base.ResultListenerHolder
import app.ble.GattEventHandler
import app.ble.GattManager
import app.camera.TorchController
import app.capture.CaptureDispatcher
import app.capture.CaptureState
import app.data.EventData
import app.events.ListenerHolder
import app.results.CodeResultListener
import androidx.media3.common.util.ListenerSet
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    /**
     * Runs each task on the calling thread before execute returns, so results can be read right
     * after the call that queued them.
     */
    private val direct = Executor { it.run() }

    @Test
    fun listenerSetEventReachesLiveListenersWithItsFlag() {
        val seen = ArrayList<Any>()
        val live = ListenerHolder("live")
        val released = ListenerHolder("gone").apply { this.released = true }
        // The released holder is skipped. The live one has its listener, the string it was built
        // with, passed to the event. It also records flag 7 in its flags builder and is marked as
        // needing an iteration-finished event.
        DispatchTask(CopyOnWriteArraySet(listOf(live, released)), 7, ListenerSet.Event<Any?> { seen.add(it!!) }, 2).run()
        assertEquals(listOf("live"), seen)
        assertTrue(live.flagsBuilder.build().contains(7))
        assertTrue(live.needsIterationFinishedEvent)
    }

    @Test
    fun resultListenerGetsCodeAndResult() {
        var got: Pair<Int, Serializable>? = null
        // deliver hands the code and result to the listener through the executor; with the direct
        // executor, got is set before deliver returns.
        ResultListenerHolder(CodeResultListener { code, result -> got = code to result }, direct).deliver(3, "done")
        assertEquals(3 to "done", got)
    }

    @Test
    fun activityResultsAreDispatchedThroughTheRegistry() {
        val results = ArrayList<Any?>()
        // This registry's onLaunch answers every launch itself. A "sync" input gets a synchronous
        // result and any other input gets a send-intent failure; both are dispatched back through
        // the registry under the request code.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                if (input == "sync") DispatchTask(this, requestCode, ActivityResultContract.SynchronousResult("early"), 4).run()
                else DispatchTask(this, IntentSender.SendIntentException("no sender"), requestCode, 5).run()
            }
        }
        val sync = registry.register("sync", object : ActivityResultContract<String, String>() {
            // Throwing here makes the test fail if a launch ever tried to build an intent;
            // onLaunch above never does.
            override fun createIntent(context: Context, input: String) = throw AssertionError()
            // Never reached: "parsed" is absent from the results, so the synchronous value reaches
            // the callback as it is.
            override fun parseResult(resultCode: Int, intent: android.content.Intent?) = "parsed"
        }) { results.add(it) }
        sync.launch("sync")
        // The request launched below is not the string "sync", so onLaunch takes the failure
        // branch and the callback receives a result code of 0, Activity.RESULT_CANCELED.
        val sender = registry.register("sender", ActivityResultContracts.StartIntentSenderForResult()) { results.add(it.resultCode) }
        // The pending intent only serves to build the request; onLaunch never sends it.
        sender.launch(androidx.activity.result.IntentSenderRequest.Builder(android.app.PendingIntent.getActivity(
            RuntimeEnvironment.getApplication(), 0, android.content.Intent("x"), android.app.PendingIntent.FLAG_IMMUTABLE)).build())
        // Results arrive in launch order: the synchronous value first, then the failure's result
        // code.
        assertEquals(listOf("early", 0), results)
    }

    @Test
    fun engagementAndCaptureEventsGoToTheirListeners() {
        var percent = 0
        // Only the scroll-percentage method is overridden, and the dispatch calls it with the 40
        // and the bundle given.
        DispatchTask(object : EngagementSignalsCallback {
            override fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle) {
                percent = scrollPercentage
            }
        }, 40, Bundle(), 6).run()
        assertEquals(40, percent)
        val seen = ArrayList<Pair<Int, Any>>()
        val dispatcher = CaptureDispatcher { code, value -> seen.add(code to value) }
        val event = EventData("shutter", emptyMap())
        val state = CaptureState(2)
        // Code 1 with an event and code 2 with a state both reach the same dispatcher, in the
        // order the tasks run.
        DispatchTask(dispatcher, 1, event, 8).run()
        DispatchTask(dispatcher, 2, state, 9).run()
        assertEquals(listOf(1 to event, 2 to state), seen)
    }

    @Test
    fun finishedDiscoveryCachesServicesAndCompletes() {
        val context = RuntimeEnvironment.getApplication()
        val device = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice("00:11:22:33:44:55")
        val gatt = device.connectGatt(context, false, object : BluetoothGattCallback() {})
        // Through the shadow, discoverServices makes this one service appear in gatt.services.
        org.robolectric.Shadows.shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), 0))
        val manager = GattManager()
        val handler = GattEventHandler(manager, direct)
        var result: Result<List<Any?>>? = null
        // Pending discoveries are keyed by device address; the handler finds this completion
        // through the device the gatt object belongs to.
        manager.pendingDiscoveries[device.address] = { result = it }
        gatt.discoverServices()
        // A success status completes the pending discovery with the gatt's service list, here one
        // entry, and caches that list under the same address.
        handler.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        assertEquals(1, result!!.getOrThrow().size)
        assertEquals(gatt.services, manager.services[device.address])
        manager.pendingDiscoveries[device.address] = { result = it }
        // Any other status, here 133, fails the completion with an exception whose message carries
        // that status.
        handler.onServicesDiscovered(gatt, 133)
        assertEquals("Discover GATT failed with status: 133", result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun torchFollowsTheNewestRequestWhileActive() {
        val modes = ArrayList<Int>()
        // The first argument says a flash unit is present; every requested mode goes to the
        // callback, which collects them.
        val torch = TorchController(true, { modes.add(it) }, direct)
        val inactive = torch.enableTorch(1)
        // While the camera is inactive the returned future fails, and get() wraps the cause in an
        // ExecutionException.
        assertEquals("Camera is not active.", (runCatching { inactive.get() }.exceptionOrNull() as ExecutionException).cause!!.message)
        torch.isActive = true
        val first = torch.enableTorch(1)
        // A second request fails the first with a message naming the newer enableTorch call, yet
        // both modes, 1 then 0, are passed to the callback.
        torch.enableTorch(0)
        assertTrue(runCatching { first.get() }.exceptionOrNull()!!.cause!!.message!!.contains("new enableTorch"))
        assertEquals(listOf(1, 0), modes)
        // The torch state is read only after the main looper has run its queued tasks, and by then
        // it holds the newest mode, 0.
        ShadowLooper.idleMainLooper()
        assertEquals(0, torch.torchState.value)
        // Without a flash unit the request fails with its own message and no callback is needed,
        // so null is passed.
        val noFlash = TorchController(false, null, direct).enableTorch(1)
        assertEquals("No flash unit", runCatching { noFlash.get() }.exceptionOrNull()!!.cause!!.message)
    }
}

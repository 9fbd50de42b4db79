/*
 * Checks DataManager lookups by id, by expected type, as a list and in bulk through a map or a
 * set, plus one id whose value comes over a bound vendor service. session authorizes the app and
 * configures ids 1100 and 1200 before each test.
 */
package cn.jiguang.commons.dispatch

import android.content.ComponentName
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.os.Parcel
import cn.jiguang.vendor.VendorIdBinder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DataManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = DataManager.getInstance()

    @Before
    fun session() {
        AppContext.resolve(app)
        AuthController.getInstance().authorized = true
        ConfigManager.getInstance().apply(JSONObject("""{"1100":{"fg":1},"1200":{"fg":1}}"""))
    }

    @Test
    fun looksUpByIdTypeListMapAndSet() {
        // A sticky battery broadcast, charging over USB, for the 1200 lookup to read.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        assertEquals(Build.MODEL, data.getData(1013, true))
        assertNull(data.getData(4242, true))
        assertNull(data.getData(1014, false)) // no config for it
        // getTyped returns the wrapper, whose value is a JSONObject built from the broadcast's
        // extras.
        val battery = data.getTyped(BridgeData::class.java, 1200, false).value as JSONObject
        assertEquals(true, battery.get("isCharging"))
        assertEquals(BatteryManager.BATTERY_PLUGGED_USB, battery.get("plugged"))
        // Asking for the wrong type gives null rather than an exception.
        assertNull(data.getTyped(String::class.java, 1200, false))
        // Id 1100 returns a list of AppInfo that includes this app's own package.
        assertTrue(data.getList<AppInfo>(1100, false).any { it.packageName == app.packageName })
        // Unknown ids are left out of the map result rather than mapped to null.
        assertEquals(mapOf(1002 to Build.BRAND), data.getDataMap(mapOf(1002 to true, 4242 to true)))
        // 1013 is served from the cache, which the gate does not guard
        assertEquals(mapOf(1013 to Build.MODEL), data.getDataSet(setOf(1013, 4242)))
        // With init_state at 3, the lookup with false returns nothing, while the lookup with true
        // still answers.
        KeyValueStore.getInstance().putInt("init_state", 3)
        assertNull(data.getData(1013, false))
        assertEquals(Build.MODEL, data.getData(1013, true))
    }

    @Test
    fun vendorIdComesThroughTheBoundBinder() {
        val binder = VendorIdBinder()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(VendorIdBinder.PACKAGE, "IdService"), binder)
        // The lookup runs off the main thread because it waits for the service binding, which
        // Robolectric delivers on the main looper.
        val lookup = Executors.newSingleThreadExecutor().submit<Any?> { data.getData(1900, true) }
        // Idles the main looper in 10 ms steps until the lookup finishes, so the bind can
        // complete.
        while (!lookup.isDone) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val reply = Parcel.obtain()
        // Transaction code 1 on the same binder gives the expected id string directly.
        binder.transact(1, Parcel.obtain(), reply, 0)
        assertEquals(reply.readString(), lookup.get())
    }
}

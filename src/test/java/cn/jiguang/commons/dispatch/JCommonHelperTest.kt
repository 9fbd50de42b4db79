/*
 * Exercises the helper's public entry points under Robolectric and checks the effects on the
 * dispatch package's singletons: CollectStateReporter's last codes, ServerClock, KeyValueStore,
 * CollectScheduler, AuthController, UserFilter and the sends JCoreManager records. The tests run
 * in name order because they share process-wide state. Each later test calls initialised() first.
 * It also resets the auth, foreground and init states it depends on, instead of relying on what an
 * earlier test left.
 */
package cn.jiguang.commons.dispatch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import cn.jiguang.api.JCoreManager
import cn.jiguang.helper.JCommonHelper
import cn.jiguang.helper.JCommonHelper.EventBridge
import cn.jiguang.internal.Hr
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The helper's events reach CommandHandler. The first test runs before command 10 (a process-wide flag). */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class JCommonHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same reporter map serves every test, keyed by number. Key 0 is the one these tests watch
     * for the latest status code.
     */
    private val codes = CollectStateReporter.getInstance().lastCodes

    /**
     * Sends command 10 through the bridge with no further arguments. Test a expects the call to
     * return 0.
     */
    private fun initialised() = EventBridge.dispatchWithContext(app, 10, null, null)

    /**
     * Installs a second package in the shadow package manager. Lookups of another app's package
     * info can then be told apart from lookups of the app's own.
     */
    private fun installOther() = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.other.app"
        applicationInfo = ApplicationInfo().apply { packageName = "com.other.app" }
    })

    @Test
    fun a_answersBeforeInitThenInitsOnce() {
        codes.clear()
        JCommonHelper.init(app)
        // init completes asynchronously. The loop polls in 10 ms steps for up to 5 seconds until
        // 3058 appears under key 0, rather than asserting at once.
        val deadline = System.currentTimeMillis() + 5000
        while (codes[0] != 3058 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(3058, codes[0]) // the native library is absent

        // Before initialisation, data and config queries answer null or false. Only the app's own
        // package resolves; the other app gives null even though it is installed.
        installOther()
        assertNull(JCommonHelper.getData(1013))
        assertFalse(JCommonHelper.isConfigAllowed(1013))
        assertNotNull(JCommonHelper.getPackageInfo(app.packageName, 0))
        assertNull(JCommonHelper.getPackageInfo("com.other.app", 0))

        // Item 1013 carries sc 77, which getServerTime reports once the config has been applied.
        JCoreManager.serverConfig = JSONObject("""{"1013":{"sc":77},"1105":{"fg":1},"1100":{"fg":1},"1200":{"fg":1},"1000":{"fg":1}}""")
        JCommonHelper.initServerConfig(app) // no app key: nothing is sent
        // Without an app key nothing was applied, so the time for 1013 is still 0.
        assertEquals(0L, JCommonHelper.getServerTime(1013))
        // Puts an app key into the app's own manifest metadata. With it, the second
        // initServerConfig applies the config and 1013 reads 77.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("cn.jiguang.APP_KEY", "key-1") }
        JCommonHelper.initServerConfig(app)
        assertEquals(77L, JCommonHelper.getServerTime(1013))
        // serverConfig is emptied before command 10 runs. Because 1013 still reads 77 afterwards,
        // the test shows that initialisation keeps the value that was already applied.
        JCoreManager.serverConfig = JSONObject()
        assertEquals(0, initialised())
        assertEquals(77L, JCommonHelper.getServerTime(1013))
    }

    @Test
    fun b_sessionEventsRegisterLoginAndSync() {
        initialised()
        // A nonzero uid is stored in ServerClock, writes rtime to KeyValueStore and is reported as
        // 3120. Uid 0 is reported as 3119.
        JCommonHelper.onRegister(42, "pw", "reg")
        assertEquals(3120, codes[0])
        assertEquals(42L, ServerClock.getInstance().uid)
        assertTrue(KeyValueStore.getInstance().contains("rtime"))
        JCommonHelper.onRegister(0, "pw", "reg")
        assertEquals(3119, codes[0])

        val scheduler = CollectScheduler.getInstance()
        // Login starts the collection scheduler, and the connected state stops and restarts it.
        // The scheduler is stopped at the end so that it does not keep running into later tests.
        JCommonHelper.onLogin(System.currentTimeMillis())
        assertTrue(scheduler.isRunning)
        assertEquals(3058, codes[0])
        JCommonHelper.syncConnectedState(false)
        assertFalse(scheduler.isRunning)
        JCommonHelper.syncConnectedState(true)
        assertTrue(scheduler.isRunning)
        scheduler.stop()

        JCommonHelper.syncAuthState(true)
        JCommonHelper.syncForegroundState(true)
        JCommonHelper.syncInitState(3)
        assertTrue(AuthController.getInstance().isAuthorized && AuthController.getInstance().isForeground)
        assertEquals(3, KeyValueStore.getInstance().getInt("init_state", -1))
        // A disable list followed by an enable list for the same item switches UserFilter off and
        // then on again. The later bundle decides.
        JCommonHelper.syncUserConfig(Bundle().apply { putIntArray(JCommonHelper.DISABLE_DATA_KEY, intArrayOf(1013)) })
        assertFalse(UserFilter.getInstance().isAllowed(1013))
        JCommonHelper.syncUserConfig(Bundle().apply { putIntArray(JCommonHelper.ENABLE_DATA_KEY, intArrayOf(1013)) })
        assertTrue(UserFilter.getInstance().isAllowed(1013))
    }

    @Test
    fun c_dataEvents() {
        initialised()
        JCommonHelper.syncAuthState(true)
        JCommonHelper.syncForegroundState(false)
        JCommonHelper.syncInitState(0)
        assertEquals(Build.MODEL, JCommonHelper.getModel2())

        // 18 passes its flags by position: the second switches on the user filter, the fourth the foreground check
        assertTrue(JCommonHelper.isConfigEnabledBasic(1013, true))
        // The user-checked call fails while the app is in the background and passes once the
        // foreground state is set.
        assertFalse(JCommonHelper.isConfigEnabledForUser(1013, false))
        // 5555 has no config entry, so it is not allowed.
        assertFalse(JCommonHelper.isConfigAllowed(5555))
        JCommonHelper.syncForegroundState(true)
        assertTrue(JCommonHelper.isConfigEnabledForUser(1013, false))

        installOther()
        // After initialisation, another app's package info is returned, unlike the null result
        // before init in test a.
        assertEquals("com.other.app", JCommonHelper.getPackageInfo("com.other.app", 0).packageName)

        // With fine location granted and a GPS fix set, command 19 returns the longitude under
        // lot. getGps2 then gives the latitude of the same fix under lat.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.4; time = 1000 })
        assertEquals(13.4, (EventBridge.dispatch(19, null, null, true) as Bundle).getDouble("lot"), 0.0)
        assertEquals(52.5, JCommonHelper.getGps2().getDouble("lat"), 0.0) // the location collected last

        assertTrue(JCommonHelper.getAppPackageNames2().contains(app.packageName))
        assertEquals(Build.MODEL, JCommonHelper.getDeviceInfo2(true).getString("model"))

        // The scan has three results with a duplicate SSID. getAppListFor with count 1 gives
        // ["A"], and getAppList(5) gives ["A", "B"]. Duplicates are therefore dropped, and the
        // count limits the list.
        val scan = { name: String -> ScanResult().apply { @Suppress("DEPRECATION") SSID = name } }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(scan("A"), scan("A"), scan("B")))
        assertEquals(listOf("A"), JCommonHelper.getAppListFor(false, 1)) // 22 answers Wi-Fi names
        assertEquals(listOf("A", "B"), JCommonHelper.getAppList(5))

        // A sticky battery broadcast reports charging on AC. getChargedStatus2 then returns the
        // plug type rather than its -5 argument.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        assertEquals(BatteryManager.BATTERY_PLUGGED_AC, JCommonHelper.getChargedStatus2(-5))
    }

    @Test
    fun d_serverCommands() {
        initialised()
        JCommonHelper.syncAuthState(true)
        JCommonHelper.syncInitState(0)
        // Zeroes the device topic's last time and empties the sent log, so the assertion sees only
        // what follows.
        TopicTimeStore.setLastTime("device", 0)
        JCoreManager.sent.clear()
        JCommonHelper.cm(Bundle().apply { putInt("cmd", 86) })
        assertTrue(JCoreManager.sent.any { it[0] == "device" && (it[1] as JSONObject).getString("data").contains(Build.MODEL) })

        JCoreManager.sent.clear()
        // Four calls produce three sends, in call order. Mode 1 sends its text under xlog, and the
        // remaining calls add two s_c entries.
        JCommonHelper.callAction(Bundle().apply { putInt("sm", 1); putString("ds", "log line") })
        JCommonHelper.callAction(Bundle().apply { putInt("sm", 3); putString("ds", "not json") })
        JCommonHelper.callAction(Bundle().apply { putInt("sm", 3); putString("ds", "{}") })
        JCommonHelper.callAction(Bundle().apply { putInt("sm", 4) })
        assertEquals(listOf("xlog", "s_c", "s_c"), JCoreManager.sent.map { it[0] })
        assertEquals("log line", (JCoreManager.sent[0][1] as JSONObject).getString("data"))
        // Port 1 on localhost refuses the connection, so the returned value's status is -1.
        val hr = JCommonHelper.callAction(Bundle().apply { putInt("sm", 2); putString("m", "GET"); putString("u", "http://127.0.0.1:1/") })
        assertEquals(-1, (hr as Hr).status)
    }
}

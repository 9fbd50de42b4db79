/*
 * Sets the shadow telephony manager's operator, network type, phone count and IMEI, then reads
 * them back through TelephonyUtils, first without and then with READ_PHONE_STATE. Auth and
 * foreground are switched on and items 2004 and 2005 receive empty config before any reading.
 * Without the permission, the network type reads Unknown, cell info is null and 3018 is reported
 * under key 0. Once the permission is granted, LTE maps to 4G and NR to 5G.
 */
package cn.jiguang.commons.dispatch

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TelephonyUtilsTest {
    @Test
    fun readsOperatorNetworkTypeAndSimInfo() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.resolve(app)
        AuthController.getInstance().authorized = true
        AuthController.getInstance().foreground = true
        ConfigManager.getInstance().apply(JSONObject("""{"2004":{},"2005":{}}"""))
        val phone = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        phone.setNetworkOperator("46001")
        phone.setNetworkOperatorName("Carrier")
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        phone.setPhoneCount(2)
        phone.setImei(0, "356938035643809")

        assertEquals("46001", TelephonyUtils.getNetworkOperator())
        assertEquals("Carrier", TelephonyUtils.getNetworkOperatorName())
        assertEquals("Unknown", TelephonyUtils.getNetworkType())
        assertNull(TelephonyUtils.getCellInfo())
        assertEquals(3018, CollectStateReporter.getInstance().lastCodes[0])

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertEquals("4G", TelephonyUtils.getNetworkType())
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_NR)
        assertEquals("5G", TelephonyUtils.getNetworkType())
        // From API 29 the IMEI and IMSI are withheld, so no slot qualifies.
        assertEquals("", TelephonyUtils.getImei(0))
        // No SIM slot yields data, so the SIM info is empty and 3015 is recorded under item 2004.
        assertEquals(0, TelephonyUtils.getSimInfo().length())
        assertEquals(3015, CollectStateReporter.getInstance().lastCodes[2004])
    }
}

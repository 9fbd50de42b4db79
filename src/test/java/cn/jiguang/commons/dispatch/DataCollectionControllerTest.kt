/*
 * Exercises the DataCollectionController gate. canCollect returns a verdict and records a state
 * code for the id, shouldCollect runs only the checks its flags select, id 1106 has a cooldown
 * measured against the server time, and topics keep intervals with a cold delay applied once. The
 * singletons are shared, so session resets authorization, foreground state, server time, the user
 * filter and the per-id config before each test. The config gives 7005 a window, 7007 and 7009 a
 * frequency, 7008 a count and 1000 a cold delay, and leaves 7006 an empty rule.
 */
package cn.jiguang.commons.dispatch

import android.os.Bundle
import cn.jiguang.helper.JCommonHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataCollectionControllerTest {
    private val gate = DataCollectionController.getInstance()
    private val auth = AuthController.getInstance()
    /**
     * One day in milliseconds, used to set the server time whole days in the past.
     */
    private val day = 86400000L

    /**
     * The last state code the reporter recorded for the id, read after each canCollect or topic
     * call.
     */
    private fun code(id: Int) = CollectStateReporter.getInstance().lastCodes[id]

    private fun serverTime(time: Long) = ServerClock.getInstance().updateFromBundle(Bundle().apply { putLong("serverTime", time) })

    @Before
    fun session() {
        AppContext.resolve(RuntimeEnvironment.getApplication())
        auth.authorized = true
        auth.foreground = false
        serverTime(System.currentTimeMillis())
        // The user filter disables 7002, which the filter check then refuses.
        UserFilter.getInstance().applyConfig(Bundle().apply { putIntArray(JCommonHelper.DISABLE_DATA_KEY, intArrayOf(7002)) })
        ConfigManager.getInstance().apply(JSONObject(
            """{"7002":{"fg":1},"7005":{"window":60000,"fg":1},"7006":{},"7007":{"fg":1,"freq":60000},
               "7008":{"fg":1,"count":1},"7009":{"fg":1,"freq":-1},"1106":{"fg":1},"1000":{"cold":30000}}"""))
    }

    @Test
    fun canCollectAppliesEachRuleWithItsStateCode() {
        auth.authorized = false
        // Without authorization the check fails with 3007.
        assertFalse(gate.canCollect(7001, false)); assertEquals(3007, code(7001))
        auth.authorized = true
        // 7002 is refused by the user filter with 3008, while 7003, which has no config, passes
        // with 3009 when the second argument is true.
        assertFalse(gate.canCollect(7002, true)); assertEquals(3008, code(7002))
        assertTrue(gate.canCollect(7003, true)); assertEquals(3009, code(7003))
        // With the second argument false, 7004's missing config refuses it with 3010.
        assertFalse(gate.canCollect(7004, false)); assertEquals(3010, code(7004))
        // 7005 is refused with 3011 under its window rule, and 7006 with its empty rule is refused
        // with 3012 while in the background.
        assertFalse(gate.canCollect(7005, false)); assertEquals(3011, code(7005))
        assertFalse(gate.canCollect(7006, false)); assertEquals(3012, code(7006))
        auth.foreground = true
        // In the foreground, 7006 passes with the success code 3015.
        assertTrue(gate.canCollect(7006, false)); assertEquals(3015, code(7006))
        assertTrue(gate.canCollect(7007, false))
        // A second call inside the 60000 ms frequency is refused with 3013.
        assertFalse(gate.canCollect(7007, false)); assertEquals(3013, code(7007))
        assertTrue(gate.canCollect(7008, false))
        // With a count of 1, the second call is refused with 3014.
        assertFalse(gate.canCollect(7008, false)); assertEquals(3014, code(7008))
    }

    @Test
    fun shouldCollectChecksOnlyTheRulesAskedFor() {
        // With every flag off, 7002 passes even though the filter disables it; setting the first
        // flag brings the filter check in.
        assertEquals(true, gate.shouldCollect(7002, false, false, false, false, false))
        assertEquals(false, gate.shouldCollect(7002, true, false, false, false, false))
        assertEquals(true, gate.shouldCollect(7005, false, false, false, false, false))
        // The second flag applies 7005's window.
        assertEquals(false, gate.shouldCollect(7005, false, true, false, false, false))
        // The third flag refuses 7006 while in the background.
        assertEquals(false, gate.shouldCollect(7006, false, false, true, false, false))
        // With the fourth flag, 7009 passes once and then fails on the repeat, and the fifth flag
        // alone lets it pass again.
        assertEquals(true, gate.shouldCollect(7009, false, false, false, true, false))
        assertEquals(false, gate.shouldCollect(7009, false, false, false, true, false))
        assertEquals(true, gate.shouldCollect(7009, false, false, false, false, true))
        // The config and authorization checks run whatever the flags: 7004 has no config, and an
        // unauthorized gate refuses 7009.
        assertEquals(false, gate.shouldCollect(7004, false, false, false, false, false))
        auth.authorized = false
        assertEquals(false, gate.shouldCollect(7009, false, false, false, false, false))
    }

    @Test
    fun cooldownHoldsId1106ForAWeekAndNeedsAServerTime() {
        val config = ConfigManager.getInstance().getScdConfig(1106)
        // A server time three days back is still inside the seven-day cooldown.
        serverTime(System.currentTimeMillis() - 3 * day)
        assertTrue(gate.isInCooldown(config))
        // Eight days back is past the week, so the cooldown is over.
        serverTime(System.currentTimeMillis() - 8 * day)
        assertFalse(gate.isInCooldown(config))
        // With the server time at 0, the cooldown holds.
        serverTime(0)
        assertTrue(gate.isInCooldown(config))
        // Another id with an empty rule is not held by the cooldown.
        assertFalse(gate.isInCooldown(ScdConfig(7006, JSONObject())))
    }

    @Test
    fun topicsKeepTheirIntervalAndTheColdDelayComesOnce() {
        val now = System.currentTimeMillis()
        // A topic with no id mapping is refused.
        assertFalse(gate.shouldCollectTopic("unmapped", now))
        assertTrue(gate.shouldCollectTopic("device", now))
        // After a collection is recorded at now, one day later is still too soon (3016 under id
        // 1000), while one hour more passes with 3015. The device interval therefore lies between
        // 24 and 25 hours.
        TopicTimeStore.setLastTime("device", now)
        assertFalse(gate.shouldCollectTopic("device", now + day)); assertEquals(3016, code(1000))
        assertTrue(gate.shouldCollectTopic("device", now + day + 3600000L)); assertEquals(3015, code(1000))
        // The first delay for a name adds id 1000's cold 30000 ms to the 5000 ms base, giving
        // 35000; later calls for that name get the base alone.
        assertEquals(35000L, gate.calcDelay("warm-up", 1000, 5000L))
        assertEquals(5000L, gate.calcDelay("warm-up", 1000, 5000L))
        // 7004 has no cold setting, so the base comes back unchanged.
        assertEquals(5000L, gate.calcDelay("other", 7004, 5000L))
    }
}

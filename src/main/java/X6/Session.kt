/*
 * A measurement host owns session preferences, a verbose log and an event recorder. The session
 * manager reaches its worker and started flag through that host. Session state lives in private
 * SharedPreferences under fixed keys. These are a new-session flag that defaults to true,
 * last-activity and session-id times that default to 0, and a referrer that defaults to null.
 * Recorded user properties keep the last value for each name, while events are appended in order.
 */
package X6

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import app.compat.Scheduler
import com.google.android.gms.common.util.Clock

/** The measurement session manager of host b. */
class A1_2(@JvmField val b: s0_2) {
    /** Session calls run on the measurement worker. */
    fun K() = b.worker.prepare()

    /** Ticks come only once the host has started. */
    fun O() = check(b.started) { "Not initialized" }
}

/** The measurement host: session prefs h, clock n, log i, event recorder p. */
class s0_2(context: Context, @JvmField val n: Clock, @JvmField val worker: Scheduler) {
    /**
     * MODE_PRIVATE restricts the prefs file to this app's user id.
     */
    @JvmField val h = g0_2(context.getSharedPreferences("measurement_session", Context.MODE_PRIVATE))
    @JvmField val i = a0_2()
    @JvmField val p = X0_2()
    /**
     * Both flags start true, so O() passes and a() reports enabled until they are set to false.
     */
    @JvmField var started = true
    @JvmField var enabled = true

    /** Whether measurement is enabled. */
    fun a() = enabled

    fun n() = p

    /**
     * Each check returns its part unchanged and throws IllegalStateException "Component not
     * created" on null.
     */
    companion object {
        /** A part must have been created before it is used. */
        fun g(part: g0_2?) = checkNotNull(part) { "Component not created" }

        fun j(part: a0_2?) = checkNotNull(part) { "Component not created" }

        fun i(part: X0_2?) = checkNotNull(part) { "Component not created" }
    }
}

/** Session prefs: n start a new session, r last activity time, s session id, x the first-open referrer. */
class g0_2(prefs: SharedPreferences) {
    @JvmField val n = Flag(prefs, "start_new_session")
    @JvmField val r = Time(prefs, "last_activity")
    @JvmField val s = Time(prefs, "session_id")
    @JvmField val x = Text(prefs, "first_open_referrer")
    /**
     * 1,800,000 ms is 30 minutes. T is strict: with last activity 0, now = 1,800,000 has not
     * expired, while 1,800,001 has.
     */
    @JvmField var timeoutMs = 1_800_000L

    /** Whether the session has expired by now: no activity for timeoutMs. */
    fun T(now: Long) = now - r.g() > timeoutMs

    class Flag(private val prefs: SharedPreferences, private val key: String) {
        /**
         * apply updates memory at once and writes to disk later, so an immediate read sees the new
         * value.
         */
        fun a(value: Boolean) = prefs.edit().putBoolean(key, value).apply()

        /**
         * Reads true until false has been stored.
         */
        fun b() = prefs.getBoolean(key, true)
    }

    class Time(private val prefs: SharedPreferences, private val key: String) {
        fun h(value: Long) = prefs.edit().putLong(key, value).apply()

        /**
         * Gives 0 when never written, which makes any now above 30 minutes count as expired in T.
         */
        fun g() = prefs.getLong(key, 0L)
    }

    class Text(private val prefs: SharedPreferences, private val key: String) {
        fun j(): String? = prefs.getString(key, null)
    }
}

/** The measurement log's verbose channel o. */
class a0_2 {
    @JvmField val o = Channel()

    class Channel {
        fun a(message: String) {
            Log.v("FA", message)
        }

        // Logs "message, value", e.g. "Session started, 42".
        fun b(value: Any?, message: String) = a("$message, $value")
    }
}

/** Records user properties and events for upload. */
class X0_2 {
    @JvmField val userProperties = LinkedHashMap<String, Any?>()
    @JvmField val events = ArrayList<Pair<String, Bundle>>()

    fun f0(timeMillis: Long, value: Any?, origin: String, name: String) {
        // A later value for the same name replaces the earlier one; timeMillis and origin are not
        // kept.
        userProperties[name] = value
    }

    fun W(origin: String, name: String, params: Bundle, timeMillis: Long) {
        // Only name and params are kept, in call order, and duplicates stay.
        events.add(name to params)
    }

    /** Ends the current session: its id no longer applies. */
    fun S() {
        userProperties.remove("_sid")
    }
}

/*
 * Gives trigger registration the context, clock and worker it was built with, plus a
 * preference-backed store, a flag lookup and a log. The store keeps the URI sources sent so far as
 * one JSON string. BundlePref.write produces that string, and readUriSources turns it back into a
 * SparseArray through BundlePref.read.
 */
package app.compat

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.SparseArray
import com.google.android.gms.common.util.Clock
import common.SceneLabels
import org.json.JSONArray
import org.json.JSONObject

/** The measurement host as trigger registration sees it: its store, flags, log and app identity. */
class SessionWrapper(private val appContext: Context, private val clockSource: Clock, private val worker: Scheduler) : AppComponents {
    /**
     * One SharedPreferences file, private to the app, backs every read and write of the store.
     */
    @JvmField val store = Store(appContext.getSharedPreferences("measurement_store", Context.MODE_PRIVATE))
    @JvmField val config = Config()
    @JvmField val log = SessionLog()

    fun identity() = Identity(appContext.packageName)

    override fun getTaskExecutor(): SceneLabels? = null

    /**
     * Returns a new Storage on every call, unlike the fields above, which are made once.
     */
    override fun getStorage() = Storage()

    override fun getContext() = appContext

    override fun getClock() = clockSource

    override fun getScheduler() = worker

    class Identity(private val packageName: String) {
        fun appId(): String? = packageName
    }

    class Config {
        /**
         * The flag's value is cast to Boolean, so a flag that holds another type throws
         * ClassCastException here.
         */
        fun isEnabled(appId: String?, flag: FlagRegistry.Flag) = flag.value(appId) as Boolean
    }

    /** Kept state: the URI sources sent so far, with when each was sent. */
    class Store(prefs: SharedPreferences) {
        @JvmField val uriSourcesPref = BundlePref(prefs, "uri_sources")

        fun readUriSources(): SparseArray<Long> {
            val bundle = uriSourcesPref.read()
            // A missing array reads as empty, so an empty store gives an empty SparseArray.
            val ids = bundle.getIntArray("uriSources") ?: IntArray(0)
            val times = bundle.getLongArray("uriTimestamps") ?: LongArray(0)
            // Ids and times are paired by position, and a later duplicate id overwrites an earlier
            // one. Example: ids [3, 7] and times [100, 200] give 3→100 and 7→200.
            return SparseArray<Long>().apply { ids.indices.forEach { put(ids[it], times[it]) } }
        }
    }

    /** A bundle of int and long arrays kept as JSON under key. */
    class BundlePref(private val prefs: SharedPreferences, private val key: String) {
        fun write(bundle: Bundle) {
            val json = JSONObject()
            for (name in bundle.keySet()) {
                val value = bundle.get(name)
                // An int array is stored as a JSON array of its elements; any other value is cast
                // to LongArray and throws ClassCastException if it is not one.
                json.put(name, JSONArray(if (value is IntArray) value.toList() else (value as LongArray).toList()))
            }
            // apply() saves the preference in the background without blocking the caller.
            prefs.edit().putString(key, json.toString()).apply()
        }

        fun read(): Bundle {
            // When no string is saved, it reads as an empty JSON object and gives an empty bundle.
            val json = JSONObject(prefs.getString(key, null) ?: "{}")
            val bundle = Bundle()
            // Only these two keys are read back, so any other key that write stored is dropped.
            json.optJSONArray("uriSources")?.let { a -> bundle.putIntArray("uriSources", IntArray(a.length()) { a.getInt(it) }) }
            json.optJSONArray("uriTimestamps")?.let { a -> bundle.putLongArray("uriTimestamps", LongArray(a.length()) { a.getLong(it) }) }
            return bundle
        }
    }

    companion object {
        /** A part must have been created before it is used. */
        @JvmStatic
        fun checkStore(store: Store?) = checkNotNull(store) { "Component not created" }

        @JvmStatic
        fun checkLog(log: SessionLog?) = checkNotNull(log) { "Component not created" }
    }
}

/*
 * A global registry of measurement flags: each Flag adds itself to flags when built. A flag reads
 * the shared overrides map by name before falling back to its default.
 */
package app.compat

/** Every measurement flag, with the values the phenotype host has set by flag name. */
object FlagRegistry {
    @JvmField
    val flags = ArrayList<Flag>()

    @JvmField
    val overrides = HashMap<String, Any?>()

    /** Retry a failed service connection (error 7777) after reconnectDelay ms. */
    @JvmField
    val reconnectRetry = Flag("measurement.reconnect_retry", true)

    @JvmField
    val reconnectDelay = Flag("measurement.reconnect_delay", 5000L)

    /**
     * True only when the value is the Boolean true; the Long delay flag always reads false here.
     */
    fun isFlagEnabled(appId: String?, flag: Flag): Boolean = flag.value(appId) == true

    /** A flag that reads its override, or its default when none is set. */
    class Flag(@JvmField val name: String, private val default: Any?) {
        /**
         * Every Flag constructed, including the two above, is recorded; nothing here removes
         * entries.
         */
        init {
            flags.add(this)
        }

        fun b(): Any? = value(null)

        /** The given value when there is one, else the flag's. */
        fun get(given: Any?): Any? = given ?: value(null)

        fun set(value: Any?) {
            overrides[name] = value
        }

        /**
         * containsKey lets an override of null win over the default; appId does not affect the
         * value.
         */
        fun value(appId: String?): Any? = if (overrides.containsKey(name)) overrides[name] else default
    }
}

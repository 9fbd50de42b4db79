package app.compat

/** Every measurement flag, with the values the phenotype host has set by flag name. */
object FlagRegistry {
    @JvmField
    val flags = ArrayList<Flag>()

    @JvmField
    val overrides = HashMap<String, Any?>()

    /** A flag that reads its override, or its default when none is set. */
    class Flag(@JvmField val name: String, private val default: Any?) {
        init {
            flags.add(this)
        }

        fun b(): Any? = value(null)

        fun value(appId: String?): Any? = if (overrides.containsKey(name)) overrides[name] else default
    }
}

package Va

/** A financial-connections flow event: its name and what it carries. */
class C_2(@JvmField val name: String, @JvmField val metadata: Map<String, Any?>)

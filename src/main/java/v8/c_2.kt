package v8

/** A registry's entries, by name. */
class c_2(@JvmField val a: Map<String, Any?>)

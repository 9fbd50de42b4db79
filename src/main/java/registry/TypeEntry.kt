package registry

/** A registered decoder's handled and result types. */
class TypeEntry(@JvmField val handledType: Class<*>, @JvmField val resultType: Class<*>)

package K5

/** How an address sheet ended without an address: the error it gives, if any. */
class l_2(@JvmField val error: String?)

/** A map sent to Dart. */
class m : HashMap<String, Any?>()

package G

/** A country dropdown's config: the countries it offers (b). */
data class q0_2(val b: Set<String>, val locale: java.util.Locale?, val disabled: Set<String>?, val flags: Int)

package mc

/** A saved item (a payment method or an account), known by its id a. */
data class U1_2(@JvmField val a: String)

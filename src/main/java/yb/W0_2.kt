package yb

/** A Financial Connections session: its id and, once an account is linked, the bank account token JSON in h. */
data class W0_2(val id: String, val h: String?)

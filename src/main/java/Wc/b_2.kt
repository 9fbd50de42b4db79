package Wc

/** A form field's identifier. */
data class b_2(val name: String)

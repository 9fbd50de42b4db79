package yb

/** An item of a list screen, known by its id. */
data class J0_2(val id: String)

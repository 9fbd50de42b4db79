package y0

/** Compose's mutable snapshot state, of any value. */
typealias M0_2 = androidx.compose.runtime.MutableState<Any?>

package y0

/** Compose's mutable snapshot state, under its renamed name. */
typealias V_2<T> = androidx.compose.runtime.MutableState<T>

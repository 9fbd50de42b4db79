package y0

/** Compose's composer, under its renamed name. */
typealias o_2 = androidx.compose.runtime.Composer

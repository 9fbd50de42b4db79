package Yd

/** The key of a lazy list's item. */
typealias d0_2 = (Any?) -> Any?

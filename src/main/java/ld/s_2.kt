package ld

/** A button's label. */
class s_2(@JvmField val a: String)

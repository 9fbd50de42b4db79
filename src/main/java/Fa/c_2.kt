package Fa

/** A country or bank in a list: a is its code, b the name shown. */
class c_2(@JvmField val a: String, @JvmField val b: String)

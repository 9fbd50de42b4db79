package Cc

/** A line of text that a form element shows. */
class o_2(@JvmField val a: String)

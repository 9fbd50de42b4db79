package Qc

/** The details an address sheet collects: a name, b address, c phone, d whether its checkbox is ticked. */
class a_2(@JvmField val a: String?, @JvmField val b: mc.c_2?, @JvmField val c: String?, @JvmField val d: Boolean?)

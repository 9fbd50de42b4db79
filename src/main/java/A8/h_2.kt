package A8

/** Makes a k5.l_2 from its scheduler (c) and its store (d). */
class h_2(@JvmField val c: Any?, @JvmField val d: Any?)

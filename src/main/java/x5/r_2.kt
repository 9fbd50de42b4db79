package x5

/** The changes of one pointer input event, by pointer id. */
class r_2(@JvmField val a: d0.k_2, @JvmField val b: Ae.d_2)

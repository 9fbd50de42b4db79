package Ae

/** A pointer input event: b holds each pointer's data (a1.t_2). */
class d_2(@JvmField val b: ArrayList<a1.t_2>)

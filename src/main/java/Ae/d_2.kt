/*
 * Holds a list of a1.t_2 entries; the Int constructor ignores kind and starts the list empty.
 */
package Ae

/** A pointer input event: b holds each pointer's data (a1.t_2). Made from a kind, it is a form's text field config. */
class d_2(@JvmField val b: ArrayList<a1.t_2>) {
    constructor(kind: Int) : this(ArrayList())
}

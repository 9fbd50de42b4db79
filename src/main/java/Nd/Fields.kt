package Nd

/** What a text field accepts: c is true when it takes text of any length. */
class r0_2 {
    @JvmField
    var c = false
}

/*
 * Wraps one J.b_2 feature; a returns it unchanged.
 */
package H

/** A requirement on one camera feature: a() is the feature. */
class b_2(private val feature: J.b_2) {
    fun a(): J.b_2 = feature
}

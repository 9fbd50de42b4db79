/*
 * Pairs a destination with its arguments bundle; a() returns that same bundle, which may be null.
 */
package V3

import android.os.Bundle
import androidx.navigation.NavDestination

/** A back stack entry: b is its destination, a() its arguments. */
class j_2(@JvmField val b: NavDestination, private val arguments: Bundle?) {
    fun a(): Bundle? = arguments
}

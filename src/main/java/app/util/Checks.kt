/*
 * Wraps androidx Preconditions. checkArgument throws IllegalArgumentException with the message
 * when the condition is false; checkNonNegative returns the value, or throws for a negative one.
 */
package app.util

import androidx.core.util.Preconditions

object Checks {
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) = Preconditions.checkArgument(condition, message)

    @JvmStatic
    fun checkNonNegative(value: Int) = Preconditions.checkArgumentNonnegative(value)
}

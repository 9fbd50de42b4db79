/*
 * Answers, for each fallback type, whether it is allowed; it can be written as a lambda.
 */
package app.common

/** Which fallbacks a failed load may use: 1 another location, 2 another track. */
fun interface FallbackOptions {
    fun isAvailable(type: Int): Boolean
}

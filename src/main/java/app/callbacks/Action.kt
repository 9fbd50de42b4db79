/*
 * Single-method callback interface, which Kotlin callers can write as a lambda.
 */
package app.callbacks

/** A callback kept for a holder until its layout step runs. */
fun interface Action {
    fun run()
}

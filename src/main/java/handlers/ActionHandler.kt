/*
 * Has a single abstract method, so a Kotlin lambda can stand for it.
 */
package handlers

/** Gives a value when asked, e.g. the publishable key that the host app holds. */
fun interface ActionHandler {
    fun invoke(): String
}

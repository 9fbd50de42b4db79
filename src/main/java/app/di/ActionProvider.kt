/*
 * A fun interface, so a suspending lambda can supply the Boolean.
 */
package app.di

/** A switch that is read when a feature is probed. */
fun interface ActionProvider {
    suspend fun invoke(): Boolean
}

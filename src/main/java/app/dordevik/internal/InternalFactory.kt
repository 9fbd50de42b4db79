/*
 * A ValueFactory whose get always returns the single PaneRoutes instance.
 */
package app.dordevik.internal

import inject.ValueFactory

/** Gives the flow's pane routes. */
object InternalFactory : ValueFactory {
    override fun get(): Any = PaneRoutes.INSTANCE
}

/*
 * The outcome is reached through session.store.state, a MutableStateFlow whose value may be null.
 */
package host

import kotlinx.coroutines.flow.MutableStateFlow

/** What hosts a payment sheet: its session's store holds the sheet's outcome, once it has one. */
class SheetHost(@JvmField val session: Session) {
    class Session(@JvmField val store: Store)

    class Store(@JvmField val state: MutableStateFlow<Any?>)
}

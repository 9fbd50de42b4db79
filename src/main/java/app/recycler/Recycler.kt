/*
 * New SessionEntry objects can only be created through obtain, which takes one from a pool that
 * keeps up to 20 entries or builds a new one. obtain does not reset flags, pre or post, so a
 * reused entry still carries its previous values.
 */
package app.recycler

import androidx.core.util.Pools
import app.callbacks.Action

/** A view holder's key in the layout steps. */
interface SessionKey

/** What a layout step keeps for a holder: flags and its pre- and post-layout callbacks. */
class SessionEntry private constructor() {
    @JvmField var flags = 0
    @JvmField var pre: Action? = null
    @JvmField var post: Action? = null

    companion object {
        @JvmField
        val pool = Pools.SimplePool<SessionEntry>(20)

        @JvmStatic
        fun obtain() = pool.acquire() ?: SessionEntry()
    }
}

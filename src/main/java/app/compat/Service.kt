/*
 * Bundles the context, clock and scheduler it is given with a Storage and a Tracker that it
 * creates itself. The companion checks return their argument as non-null, or throw
 * IllegalStateException with "Component not created" when passed null.
 */
package app.compat

import android.content.Context
import com.google.android.gms.common.util.Clock

/** The measurement host: context, clock, worker, log and engagement tracker. */
class Service(@JvmField val context: Context, @JvmField val clock: Clock, @JvmField val scheduler: Scheduler) {
    @JvmField
    val storage = Storage()

    @JvmField
    val tracker = Tracker()

    companion object {
        /** A part must have been created before it is used. */
        @JvmStatic
        fun release(tracker: Tracker?) = checkNotNull(tracker) { "Component not created" }

        @JvmStatic
        fun register(storage: Storage?) = checkNotNull(storage) { "Component not created" }
    }
}

package app.core3

import app.init.ClientSession
import app.init.Deferred
import app.init.Immediate
import app.init.Pending
import app.request.ReuseMode
import app.request.ReuseSource

object InitializerFactory {
internal fun ReuseSource.isRequestReuse(initializationMode: ClientSession): Boolean {
    val requestReuse = mode() == ReuseMode.RequestReuse
    // Immediate always reuses; Deferred reuses once its config holds a loaded value; Pending
    // depends only on the source's mode.
    return when (initializationMode) {
        is Pending -> requestReuse
        is Immediate -> true
        is Deferred -> initializationMode.config.reuse.load() != null || requestReuse
    }
}

// Picks the implementation by the position of the mode in its enum
internal fun createByMode(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> =
    when (mode.ordinal) {
        0 -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        // Ordinals past 2 throw NoWhenBranchMatchedException rather than falling back to a default.
        1 -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        2 -> lazy(LazyThreadSafetyMode.NONE, initializer)
        else -> throw NoWhenBranchMatchedException()
    }

internal fun createSynchronized(initializer: () -> Any?): Lazy<Any?> =
    lazy(initializer)
}

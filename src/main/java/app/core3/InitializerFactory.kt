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
internal fun createByMode(mode: De.j_2, initializer: () -> Any?): De.h_2 =
    when (mode.ordinal) {
        0 -> De.q_2(initializer)
        // Ordinals past 2 throw De.f_2 rather than falling back to a default.
        1 -> De.p_2().let { it.a = initializer; it.b = De.z_2.a; it }
        2 -> De.D_2().let { it.a = initializer; it.b = De.z_2.a; it }
        else -> throw De.f_2()
    }

internal fun createSynchronized(initializer: () -> Any?): De.q_2 =
    De.q_2(initializer)
}

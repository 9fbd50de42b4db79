package app.registry

import handlers.ActionHandler2

/**
 * Pairs a clazz key with the handler ComponentRegistry stores under it.
 */
class Initializer(
     @JvmField val clazz: kotlin.jvm.internal.e_2,
     @JvmField val initializer: ActionHandler2,
)

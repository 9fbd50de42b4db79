/*
 * ResultHandler is a fun interface, so a lambda can stand in for it.
 */
package coordinator

import inject.Provider

/** Hands a flow's results to the handler its provider gives. */
class Coordinator(@JvmField val handlerProvider: Provider)

fun interface ResultHandler {
    fun handle(event: HandlerEvent)
}

enum class HandlerEvent { DEFAULT }

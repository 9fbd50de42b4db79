/*
 * Keeps the reuse mode, RequestReuse or NoReuse, fixed when the requester is built.
 */
package app.request

enum class ReuseMode { RequestReuse, NoReuse }

/** Whatever asks for a session, with the reuse mode it asked for. */
open class ReuseSource(private val mode: ReuseMode) {
    fun mode(): ReuseMode = mode
}

/*
 * onEvent is nullable, so a controller can be built with no listener at all.
 */
package confirm

/** What a confirmation reports. */
enum class ConfirmEvent { DEFAULT }

/** A confirmation's controller: callbacks.onEvent hears of its events, when set. */
class ConfirmController(@JvmField val callbacks: Callbacks) {
    class Callbacks(@JvmField val onEvent: ((ConfirmEvent) -> Unit)?)
}

/*
 * One-method handle that sets the torch mode, so callers can pass a lambda.
 */
package app.shared

/** The camera control that switches the torch. */
fun interface CameraControlHandle {
    fun setTorchMode(mode: Int)
}

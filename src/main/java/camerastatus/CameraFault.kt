package camerastatus

/** An error code of a camera's state, with its cause. */
class CameraFault(@JvmField val code: Int, @JvmField val cause: Throwable?)

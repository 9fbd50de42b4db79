/*
 * Works out which use cases the session runs from the attach info kept for each one.
 */
package camera2

import android.util.Log
import cameraimpl.UseCaseAttachInfo

/** A camera with its use cases: the capture session runs those that are attached and active. */
class CameraImpl(private val cameraId: String) {
    @JvmField val useCaseAttachState = UseCaseAttachState()
    var sessionUseCases: Set<String> = emptySet()
        private set

    fun debugLog(message: String, error: Throwable?) {
        Log.d("Camera2CameraImpl", "{Camera@$cameraId} $message", error)
    }

    fun updateCaptureSessionConfig() {
        // Rebuilt from scratch on each call, in map order; a use case is left out when its info is
        // null or it is not both attached and active.
        sessionUseCases = useCaseAttachState.attachedUseCasesToInfoMap.filterValues { it != null && it.attached && it.active }.keys.toSet()
    }

    class UseCaseAttachState {
        @JvmField val attachedUseCasesToInfoMap = LinkedHashMap<String, UseCaseAttachInfo?>()
    }
}

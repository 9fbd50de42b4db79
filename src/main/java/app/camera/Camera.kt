/*
 * Holds a camera's lifecycle state and the objects its state machine works with. These are the
 * device, the current and releasing capture sessions, the last fault, a coordinator for concurrent
 * mode and the active use cases' configs. State is set either alone or together with a fault.
 * resetSession clears the session so a new one gets opened.
 */
package app.camera

import android.hardware.camera2.CameraDevice
import android.util.Log
import camerastatus.CameraFault
import androidx.camera.core.impl.SessionConfig

/** A capture session that is being released. */
interface CaptureSession

/** A camera and the sessions it is releasing; state's ordinal says where it is in its open/close cycle. */
class CameraImpl(@JvmField var state: Enum<*>, @JvmField var cameraDevice: CameraDevice?) {
    @JvmField val releasingSessions = LinkedHashSet<CaptureSession>()
    @JvmField var openRequestCount = 0
    @JvmField val coordinator = Coordinator()
    @JvmField val attachState = AttachState()
    @JvmField var session: CaptureSession? = null
    @JvmField var fault: CameraFault? = null

    fun setState(newState: camera.OpenState) {
        state = newState
    }

    /**
     * Replaces both state and fault, so passing a null fault clears any earlier one.
     */
    fun updateState(newState: Enum<*>, fault: CameraFault?, notify: Boolean) {
        state = newState
        this.fault = fault
    }

    /** Drops the current capture session; the next configuration opens a new one. */
    fun resetSession() {
        session = null
    }

    /**
     * Logs at debug level under a fixed tag; throwable may be null.
     */
    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", message, throwable)
    }

    /** How the cameras of the device are operated together: 2 is concurrent mode. */
    class Coordinator {
        /**
         * Starts at 0, which is not the concurrent mode 2.
         */
        @JvmField var mode = 0

        fun operatingMode() = mode
    }

    /** The session configs of the attached, active use cases. */
    class AttachState {
        @JvmField val configs = ArrayList<SessionConfig>()

        /**
         * Returns the live list, so configs added later show through.
         */
        fun activeConfigs(): Collection<SessionConfig> = configs
    }
}

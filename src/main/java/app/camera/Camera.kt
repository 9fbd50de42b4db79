package app.camera

import android.hardware.camera2.CameraDevice
import android.util.Log

/** A capture session that is being released. */
interface CaptureSession

/** A camera and the sessions it is releasing; state's ordinal says where it is in its open/close cycle. */
class CameraImpl(@JvmField var state: Enum<*>, @JvmField var cameraDevice: CameraDevice?) {
    @JvmField val releasingSessions = LinkedHashSet<CaptureSession>()
    @JvmField var openRequestCount = 0

    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", message, throwable)
    }
}

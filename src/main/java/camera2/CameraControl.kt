/*
 * Holds a camera's control pieces built around its characteristics: the zoom crop, the session
 * callback that collects result listeners, and a counter of session config updates. Capture
 * requests are not sent from here but are passed to onCaptureRequests. The AE and AF helpers pick
 * a mode the camera lists and fall back to off.
 */
package camera2

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener
import androidx.camera.core.impl.CaptureConfig
import camera2compat.CameraControlSessionCallback
import java.util.concurrent.Executor

/** The zoom crop: with no zoom, the whole active sensor array. */
class ZoomImpl(private val characteristics: CameraCharacteristics) {
    /**
     * Returns a copy, so changing the returned Rect leaves the characteristics' own value
     * untouched.
     */
    fun getCropSensorRegion(): Rect = Rect(characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE))
}

class ZoomControl(@JvmField val zoomImpl: Any)

/**
 * A camera's control: capture results reach its session callback's listeners, session updates
 * are counted, and capture requests go to the camera's session through onCaptureRequests.
 */
class CameraControlImpl(
    @JvmField val cameraCharacteristics: CameraCharacteristics,
    executor: Executor,
    private val onCaptureRequests: (List<CaptureConfig>) -> Unit,
) {
    @JvmField val zoomControl = ZoomControl(ZoomImpl(cameraCharacteristics))
    @JvmField val sessionCallback = CameraControlSessionCallback(executor)
    @Volatile var sessionUpdateId = 0L
        private set

    /**
     * Returns the count after the increment, so the third call returns 3.
     */
    fun updateSessionConfigSynchronous(): Long = ++sessionUpdateId

    fun submitCaptureRequestsInternal(configs: List<CaptureConfig>) = onCaptureRequests(configs)

    fun addCaptureResultListener(listener: CaptureResultListener) {
        sessionCallback.resultListeners.add(listener)
    }

    /** The preferred AF mode when the camera has it, else continuous picture or auto, else off. */
    fun getSupportedAfMode(preferred: Int): Int {
        // A camera that reports no AF mode list gets off.
        val modes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) ?: return CaptureRequest.CONTROL_AF_MODE_OFF
        // For example, if the camera lacks both the preferred mode and continuous picture but has
        // auto, the result is auto.
        return listOf(preferred, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE, CaptureRequest.CONTROL_AF_MODE_AUTO)
            .firstOrNull { it in modes } ?: CaptureRequest.CONTROL_AF_MODE_OFF
    }

    companion object {
        /** The preferred AE mode when the camera has it, else on, else off. */
        @JvmStatic
        fun getSupportedAeMode(characteristics: CameraCharacteristics, preferred: Int): Int {
            val modes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES) ?: return CaptureRequest.CONTROL_AE_MODE_OFF
            // Uses the same scheme with two candidates: the preferred mode first, then plain on.
            return listOf(preferred, CaptureRequest.CONTROL_AE_MODE_ON).firstOrNull { it in modes } ?: CaptureRequest.CONTROL_AE_MODE_OFF
        }
    }
}

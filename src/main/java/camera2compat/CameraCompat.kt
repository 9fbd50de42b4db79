/*
 * Holds the set of listeners that capture results go to. onCaptureCompleted queues a runnable
 * built from this callback and the result on the executor instead of handling it on the calling
 * thread; session and request are not passed on.
 */
package camera2compat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener
import io.flutter.plugins.webviewflutter.i_2
import java.util.concurrent.Executor

/** Hands each completed capture's result to the control's result listeners, on the executor. */
class CameraControlSessionCallback(private val executor: Executor) : CameraCaptureSession.CaptureCallback() {
    /**
     * Being a HashSet, it keeps a listener that is added twice only once.
     */
    @JvmField val resultListeners = HashSet<CaptureResultListener>()

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        executor.execute(i_2(this, result, 17))
    }
}

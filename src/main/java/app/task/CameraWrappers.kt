/*
 * Wraps camera2 callbacks so each overridden event is handed to the executor given at construction
 * rather than handled on the calling thread. Plain events go to the wrapped callback in a lambda;
 * device errors, aborted capture sequences and prepared surfaces are packed with the wrapper,
 * their arguments and an int into a DispatchTask or CallbackTask.
 */
package app.task

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import java.util.concurrent.Executor

/** Hands a capture callback's aborted sequences to the wrapped callback on the executor. */
class CaptureCallbackWrapper(private val executor: Executor, @JvmField val wrappedCallback: CameraCaptureSession.CaptureCallback) :
    CameraCaptureSession.CaptureCallback() {
    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) =
        executor.execute(DispatchTask(this, sequenceId, session, 0))
}

/** Hands a camera's state changes to the wrapped callback on the executor; errors go through a task. */
class StateCallbackWrapper(private val executor: Executor, @JvmField val wrappedCallback: CameraDevice.StateCallback) : CameraDevice.StateCallback() {
    /**
     * execute returns at once, so the wrapped callback sees events in order only if the executor
     * runs tasks in submission order.
     */
    override fun onOpened(camera: CameraDevice) = executor.execute { wrappedCallback.onOpened(camera) }

    override fun onDisconnected(camera: CameraDevice) = executor.execute { wrappedCallback.onDisconnected(camera) }

    /**
     * DispatchTask also serves the capture wrapper; the last argument, 1 here and 0 there, is what
     * differs.
     */
    override fun onError(camera: CameraDevice, error: Int) = executor.execute(DispatchTask(this, error, camera, 1))
}

/** Hands a capture session's state changes to the wrapped callback on the executor; prepared surfaces go through a task. */
class SessionStateCallbackWrapper(private val executor: Executor, @JvmField val wrappedCallback: CameraCaptureSession.StateCallback) :
    CameraCaptureSession.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) = executor.execute { wrappedCallback.onConfigured(session) }

    override fun onConfigureFailed(session: CameraCaptureSession) = executor.execute { wrappedCallback.onConfigureFailed(session) }

    override fun onSurfacePrepared(session: CameraCaptureSession, surface: android.view.Surface) =
        executor.execute(CallbackTask(this, session, surface, 0))
}

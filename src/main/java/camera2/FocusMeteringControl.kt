/*
 * Keeps the state of one focus and metering request. FocusResultListener watches capture results
 * and completes the request through completeActionFuture once focus is done and the control's
 * session update count has reached the listener's id. FocusTimeoutTask fires from a timer and
 * fails or cancels the request, but only while its id still equals focusTimeoutCounter.
 * cancelFocusAndMetering tears down the request, its listener, its timers and its regions
 * together.
 */
package camera2

import android.graphics.PointF
import android.graphics.Rect
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener
import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.MeteringPoint
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** Focus and metering of a camera: the regions in use, the running request and its timers. */
class FocusMeteringControl(@JvmField val cameraControl: CameraControlImpl, @JvmField val scheduler: ScheduledExecutorService) {
    @Volatile @JvmField var isActive = false
    @Volatile @JvmField var previewAspectRatio: Rational? = null
    @JvmField var template = CameraDevice.TEMPLATE_PREVIEW
    @JvmField var sessionListenerForFocus: CaptureResultListener? = null
    /**
     * Null when no request is waiting, which makes completing or cancelling a no-op.
     */
    @JvmField var runningActionCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
    @JvmField var autoCancelHandle: ScheduledFuture<*>? = null
    @JvmField var autoFocusTimeoutHandle: ScheduledFuture<*>? = null
    @JvmField var afRects = EMPTY_RECTANGLES
    @JvmField var aeRects = EMPTY_RECTANGLES
    @JvmField var awbRects = EMPTY_RECTANGLES
    @JvmField var isInAfAutoMode = false
    @JvmField var isAutoFocusCompleted = false
    @JvmField var isFocusSuccessful = false
    /**
     * The AF state of the previous result; a lock counts only when it follows ACTIVE_SCAN here.
     */
    @JvmField var currentAfState = CaptureResult.CONTROL_AF_STATE_INACTIVE
    @JvmField var focusTimeoutCounter = 0L

    /**
     * The sensor regions of the valid points, at most maxRegions. A point is a fraction of the
     * preview; where the preview and the crop region differ in aspect ratio, the point is moved
     * into the part of the crop region that the preview shows.
     */
    fun getMeteringRectangles(points: List<MeteringPoint>, maxRegions: Int, aspectRatio: Rational, crop: Rect, mode: Int): ArrayList<MeteringRectangle> {
        val rects = ArrayList<MeteringRectangle>()
        val cropRatio = Rational(crop.width(), crop.height())
        for (point in points) {
            // With maxRegions 0 the list stays empty, and skipped points do not use up a region.
            if (rects.size == maxRegions) break
            if (point.x !in 0f..1f || point.y !in 0f..1f) continue
            // The point's own surface ratio takes precedence over the ratio passed in.
            val adjusted = fovAdjusted(point, cropRatio, point.surfaceAspectRatio ?: aspectRatio)
            val centerX = (crop.left + adjusted.x * crop.width()).toInt()
            val centerY = (crop.top + adjusted.y * crop.height()).toInt()
            val width = (point.size * crop.width()).toInt()
            val height = (point.size * crop.height()).toInt()
            // For example, a 4000x3000 crop at the origin and a 4:3 point at (0.5, 0.5) with size
            // 0.15 give centre (2000, 1500) and box (1700, 1275, 2300, 1725); clamping keeps every
            // edge inside the crop.
            val rect = Rect(
                (centerX - width / 2).coerceIn(crop.left, crop.right), (centerY - height / 2).coerceIn(crop.top, crop.bottom),
                (centerX + width / 2).coerceIn(crop.left, crop.right), (centerY + height / 2).coerceIn(crop.top, crop.bottom),
            )
            // A box squeezed flat against the crop edge, or one whose size is too small to reach a
            // pixel, is dropped.
            if (rect.width() == 0 || rect.height() == 0) continue
            rects.add(MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX))
        }
        return rects
    }

    private fun fovAdjusted(point: MeteringPoint, cropRatio: Rational, surfaceRatio: Rational): PointF {
        val adjusted = PointF(point.x, point.y)
        // A 16:9 preview on a 4:3 crop gives padding 4/3, so y 0 maps to 0.125 and y 1 maps to
        // 0.875, the band of the crop the preview spans. A narrower preview shifts x in the same
        // way, and equal ratios change nothing.
        if (surfaceRatio > cropRatio) {
            val padding = surfaceRatio.toFloat() / cropRatio.toFloat()
            adjusted.y = ((padding - 1) / 2 + adjusted.y) / padding
        } else if (surfaceRatio < cropRatio) {
            val padding = cropRatio.toFloat() / surfaceRatio.toFloat()
            adjusted.x = ((padding - 1) / 2 + adjusted.x) / padding
        }
        return adjusted
    }

    /** Ends the running request with whether focus succeeded. */
    fun completeActionFuture(success: Boolean) {
        // The timeout is cancelled before the result is set, so a pending timeout does not fire
        // afterwards.
        autoFocusTimeoutHandle?.cancel(true)
        autoFocusTimeoutHandle = null
        runningActionCompleter?.set(FocusMeteringResult.create(success))
        runningActionCompleter = null
    }

    /** Drops the running request and its regions, as when its auto-cancel time has passed. */
    fun cancelFocusAndMetering() {
        // The waiting caller receives OperationCanceledException instead of a result.
        runningActionCompleter?.setException(OperationCanceledException("Cancelled by cancelFocusAndMetering()"))
        runningActionCompleter = null
        // Removing the listener stops later results from acting on the dropped request.
        sessionListenerForFocus?.let { cameraControl.sessionCallback.resultListeners.remove(it) }
        autoFocusTimeoutHandle?.cancel(true)
        autoCancelHandle?.cancel(true)
        afRects = EMPTY_RECTANGLES
        aeRects = EMPTY_RECTANGLES
        awbRects = EMPTY_RECTANGLES
        isInAfAutoMode = false
        // Bumped after the regions are cleared, which also raises the count that
        // FocusResultListener compares against.
        cameraControl.updateSessionConfigSynchronous()
    }

    companion object {
        @JvmField val EMPTY_RECTANGLES = arrayOf<MeteringRectangle>()
    }
}

/**
 * Follows the AF state of the capture results after a focus request: in AF auto mode a scan that
 * locks ends the request, focused or not; without AF the first result ends it as focused.
 */
class FocusResultListener(
    private val control: FocusMeteringControl,
    private val afAutoSupported: Boolean,
    private val sessionUpdateId: Long,
) : CaptureResultListener {
    override fun onCaptureResult(result: TotalCaptureResult): Boolean {
        val afState = result.get(CaptureResult.CONTROL_AF_STATE)
        // Outside AF auto mode no AF state is judged here; only flags set elsewhere can end the
        // request.
        if (control.isInAfAutoMode) {
            // Without AF auto support, or without an AF state in the result, there is nothing to
            // wait for, so focus counts as done and successful.
            if (!afAutoSupported || afState == null) {
                control.isFocusSuccessful = true
                control.isAutoFocusCompleted = true
            } else if (control.currentAfState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN) {
                if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED) {
                    control.isFocusSuccessful = true
                    control.isAutoFocusCompleted = true
                } else if (afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                    control.isFocusSuccessful = false
                    control.isAutoFocusCompleted = true
                }
            }
        }
        // Even when focus is done, completion waits for the session update count to reach this
        // listener's id; for example, id 5 keeps waiting while the count is 4.
        if (control.isAutoFocusCompleted && control.cameraControl.sessionUpdateId >= sessionUpdateId) {
            control.completeActionFuture(control.isFocusSuccessful)
            return true
        }
        // Recorded only while the request stays open; a result with no AF state keeps the previous
        // state.
        if (afState != null) control.currentAfState = afState
        return false
    }
}

/** When a request's time is up (kind 0: the AF timeout, 1: its auto-cancel), unless a newer request came. */
class FocusTimeoutTask(private val control: FocusMeteringControl, private val id: Long, private val kind: Int) : Runnable {
    override fun run() {
        if (id != control.focusTimeoutCounter) return
        // Kind 0 fails the request as unfocused but leaves the regions and the listener in place;
        // any other kind cancels everything.
        if (kind == 0) {
            control.isFocusSuccessful = false
            control.completeActionFuture(false)
        } else {
            control.cancelFocusAndMetering()
        }
    }
}

/** The callback of an AF trigger request. */
class TriggerCaptureCallback : CameraCaptureCallback()

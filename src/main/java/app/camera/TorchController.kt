/*
 * Holds a camera's torch state and turns enableTorch requests into futures. Each request's
 * completer goes to a shared DispatchTask, tagged 10, on the executor. Torch state changes are
 * posted to live data.
 */
package app.camera

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import app.shared.CameraControlHandle
import app.task.DispatchTask
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** The torch of a camera: enableTorch is done on the executor, and the newest request wins. */
class TorchController(@JvmField val hasFlashUnit: Boolean, @JvmField val cameraControl: CameraControlHandle?, private val executor: Executor) {
    @JvmField var isActive = false
    @JvmField var torchEnabled = false
    @JvmField var pendingCompleter: Any? = null
    @JvmField val torchState = MutableLiveData(0)

    /**
     * postValue may be called from any thread; observers get only the latest of values posted in
     * quick succession.
     */
    fun setTorchState(state: Int) = torchState.postValue(state)

    /**
     * The returned string labels the future for debugging.
     */
    fun enableTorch(mode: Int): ListenableFuture<Void?> = CallbackToFutureAdapter.getFuture { completer ->
        executor.execute(DispatchTask(this, mode, completer, 10))
        "enableTorch"
    }
}

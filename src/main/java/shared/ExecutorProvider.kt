/*
 * Exposes CameraX's main-thread executor as a static method that Java can call, so work submitted
 * through it runs on the main thread.
 */
package shared

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object ExecutorProvider {
    @JvmStatic
    fun mainThreadExecutor(): Executor = CameraXExecutors.mainThreadExecutor()
}

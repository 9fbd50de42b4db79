/*
 * Wraps the library's Camera2ImplConfig built from the given options, and kind is only stored.
 * createCaptureRequestOption passes a request key to the library factory, which returns the option
 * that carries that key's value.
 */
package camera2config

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.Config

/** Camera2 options of a capture request. */
class Camera2ImplConfig(options: Config, private val kind: Int) {
    @JvmField val config = androidx.camera.camera2.impl.Camera2ImplConfig(options)

    companion object {
        @JvmStatic
        fun createCaptureRequestOption(key: CaptureRequest.Key<*>): Config.Option<Any> =
            androidx.camera.camera2.impl.Camera2ImplConfig.createCaptureRequestOption(key)
    }
}

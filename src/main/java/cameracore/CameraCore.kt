/*
 * Thin wrappers over library types. CaptureConfigBuilder has no state of its own: every setting
 * goes straight to one library builder, and build returns that builder's config.
 * FocusMeteringAction reads the points and the auto-cancel time from the wrapped action on every
 * access. CameraPresenceSource keeps the last camera list and the last error, and each is volatile
 * so readers on other threads see the latest write.
 */
package cameracore

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Identifier
import camera2config.Camera2ImplConfig

/** Builds a capture request's config. */
class CaptureConfigBuilder {
    private val builder = CaptureConfig.Builder()

    var templateType: Int
        get() = builder.templateType
        set(value) { builder.templateType = value }

    var useRepeatingSurface: Boolean
        get() = builder.isUseRepeatingSurface
        set(value) { builder.isUseRepeatingSurface = value }

    /**
     * Unwraps the library config held by the Camera2ImplConfig wrapper.
     */
    fun addImplementationOptions(options: Camera2ImplConfig) = builder.addImplementationOptions(options.config)

    fun addCameraCaptureCallback(callback: CameraCaptureCallback) = builder.addCameraCaptureCallback(callback)

    fun build(): CaptureConfig = builder.build()
}

/** A focus and metering request. */
class FocusMeteringAction(@JvmField val action: androidx.camera.core.FocusMeteringAction) {
    val afPoints get() = action.meteringPointsAf
    val aePoints get() = action.meteringPointsAe
    val awbPoints get() = action.meteringPointsAwb
    val autoCancelDurationMillis get() = action.autoCancelDurationInMillis
}

/** One camera, named by its ids. */
class CameraIdentifier(ids: List<String>, compatibilityId: Identifier?) {
    @JvmField val identifier = androidx.camera.core.CameraIdentifier.create(ids, compatibilityId)

    /**
     * Prints the library identifier rather than this wrapper.
     */
    override fun toString() = identifier.toString()
}

/** The cameras the device has, as last fetched, or why the fetch failed. */
class CameraPresenceSource(@JvmField val cameraManager: Any) {
    @Volatile var cameras: List<CameraIdentifier>? = null
        private set
    @Volatile var error: Throwable? = null
        private set

    /**
     * Both fields are replaced on every call, so a null error clears an earlier error and a null
     * list clears an earlier list.
     */
    fun updateData(cameras: List<CameraIdentifier>?, error: Throwable?) {
        this.cameras = cameras
        this.error = error
    }
}

/*
 * A target that accepts capture options, and an open base controller with an isActive flag that
 * starts false. A mutable context map collects options as they are built.
 */
package app.camera.options

import app.base.CaptureOptions

/** Where capture options are applied. */
fun interface OptionsTarget {
    fun applyOptions(options: CaptureOptions)
}

/** Applies capture options while the camera is active. */
open class CaptureOptionsController(@JvmField val optionsTarget: OptionsTarget) {
    @JvmField
    var isActive = false
}

/** The options built so far. */
class OptionsContext {
    @JvmField
    val options = HashMap<Any?, Any?>()
}

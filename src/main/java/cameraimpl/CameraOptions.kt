/*
 * Wraps the library's mutable options bundle so options can be inserted with or without a
 * priority; OptionsBundle.from then turns the bundle into a Config. UseCaseAttachInfo's flags are
 * mutable.
 */
package cameraimpl

import androidx.camera.core.impl.Config

/** Capture options being put together. */
class MutableOptionsBundle private constructor() {
    @JvmField val bundle: androidx.camera.core.impl.MutableOptionsBundle = androidx.camera.core.impl.MutableOptionsBundle.create()

    fun insertOption(option: Config.Option<Any>, value: Any) = bundle.insertOption(option, value)

    /**
     * The priority here is an explicit argument, whereas insertOption leaves the priority to the
     * library.
     */
    fun insertOptionWithPriority(option: Config.Option<Any>, priority: Config.OptionPriority, value: Any) = bundle.insertOption(option, priority, value)

    /**
     * The private constructor makes create the only way to obtain an instance.
     */
    companion object {
        @JvmStatic
        fun create() = MutableOptionsBundle()
    }
}

object OptionsBundle {
    @JvmStatic
    fun from(options: MutableOptionsBundle): Config = androidx.camera.core.impl.OptionsBundle.from(options.bundle)
}

/** Whether a use case is attached to the camera and whether it is active. */
class UseCaseAttachInfo(@JvmField var attached: Boolean, @JvmField var active: Boolean)

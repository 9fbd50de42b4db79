/*
 * Finder forwards each lookup to CameraX's camera2 DeviceQuirks; all is one shared Finder.
 */
package quirks

import androidx.camera.core.impl.Quirk

/** The device's camera quirks. */
object DeviceQuirks {
    @JvmField
    val all = Finder()

    class Finder {
        fun find(type: Class<out Quirk>): Quirk? = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(type)
    }
}

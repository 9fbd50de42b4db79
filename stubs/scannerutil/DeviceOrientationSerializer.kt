// Stand-in for the mobile_scanner plugin's orientation serializer (Flutter plugins' Android code is
// not served by any registry): an orientation as Dart names it.
package scannerutil

import io.flutter.embedding.engine.systemchannels.PlatformChannel

object DeviceOrientationSerializer {
    @JvmStatic
    fun serialize(orientation: PlatformChannel.DeviceOrientation): String = when (orientation) {
        PlatformChannel.DeviceOrientation.PORTRAIT_UP -> "PORTRAIT_UP"
        PlatformChannel.DeviceOrientation.PORTRAIT_DOWN -> "PORTRAIT_DOWN"
        PlatformChannel.DeviceOrientation.LANDSCAPE_LEFT -> "LANDSCAPE_LEFT"
        PlatformChannel.DeviceOrientation.LANDSCAPE_RIGHT -> "LANDSCAPE_RIGHT"
    }
}

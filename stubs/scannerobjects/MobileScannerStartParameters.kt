// Stand-in for the mobile_scanner plugin's start parameters (Flutter plugins' Android code is not
// served by any registry): what a started scanner tells Dart.
package scannerobjects

class MobileScannerStartParameters(
    val width: Double,
    val height: Double,
    val naturalDeviceOrientation: String,
    val handlesCropAndRotation: Boolean,
    val sensorOrientation: Int,
    val currentTorchState: Int,
    val numberOfCameras: Int,
    val cameraDirection: Int,
    val textureId: Long,
)

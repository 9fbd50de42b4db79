package cameraids

/** A camera id with its lens kind and whether the camera is external. */
data class CameraIdRecord(val cameraId: String, val lensFacing: Int, val external: Boolean)

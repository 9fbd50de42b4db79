package app.camera.errors

typealias CanceledOperationException = androidx.camera.core.CameraControl.OperationCanceledException

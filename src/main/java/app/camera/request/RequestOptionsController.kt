package app.camera.request

import app.camera.options.CaptureOptionsController
import app.camera.options.OptionsTarget

/** Applies the options of capture requests while the camera is active. */
class RequestOptionsController(optionsTarget: OptionsTarget) : CaptureOptionsController(optionsTarget)

package app.base

/** Why a capture failed. */
class CaptureFailure(@JvmField val reason: Int)

/** The options a capture request is made with. */
class CaptureOptions(@JvmField val values: Map<String, Any?>)

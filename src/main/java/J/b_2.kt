package J

/** A camera feature a use case may ask for. */
enum class b_2 { DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, IMAGE_FORMAT }

package timers

/** A timer's settings: its fallback rate and how long it waits before it times out. */
class ComposedTimer(@JvmField val kind: Int, @JvmField val fallbackRate: Long, @JvmField val timeoutMs: Long)

package app.data

/** An event's name and values. */
class EventData(@JvmField val name: String, @JvmField val values: Map<String, Any?>)

package app.buffer

/** A buffer size. */
class CapacityHolder(val capacity: Int)

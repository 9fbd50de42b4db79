package app.camerafeed

/** A node's output target: receiver gets each output. */
class OutputHolder(@JvmField val receiver: Any)

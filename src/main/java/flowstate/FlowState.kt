package flowstate

/** A flow's state: the payload it carries. */
class FlowState(@JvmField val payload: Any?)

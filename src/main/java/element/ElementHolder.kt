package element

/** Holds a form element's model. */
class ElementHolder(@JvmField val model: Any?)

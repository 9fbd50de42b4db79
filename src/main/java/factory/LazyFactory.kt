package factory

/** Makes its value when asked, through producer. */
class LazyFactory(@JvmField val producer: () -> Any?)

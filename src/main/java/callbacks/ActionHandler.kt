package callbacks

/** What a tap does. */
typealias ActionHandler = () -> Unit

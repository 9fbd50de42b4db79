package viewmodel

/** What a pane shows: its details, whether it takes input, and anything extra. */
data class PaneViewState(val details: Any? = null, val enabled: Boolean = true, val extra: Any? = null)

package uistate

/** A pane's state as its screen draws it; flags say which parts it leaves as they were. */
class PaneUiState(@JvmField val flags: Int, @JvmField val details: Any?, @JvmField val enabled: Boolean, @JvmField val extra: Any?)

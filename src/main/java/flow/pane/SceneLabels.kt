package flow.pane

/** An event of the pane, named by its label (e.g. a clicked link's). */
data class SceneLabels(val label: String)

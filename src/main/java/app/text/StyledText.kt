package app.text

/** The text of an editor value. */
data class StyledText(val kind: Int, val text: String, val spans: List<Any>?)

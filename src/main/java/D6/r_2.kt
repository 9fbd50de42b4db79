package D6

/** A dropdown's config: its items and label. */
data class r_2(val items: List<String>, val label: Int)

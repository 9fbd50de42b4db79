package xa

/** The settings a payment sheet shares with its other flows. */
data class a_2(
    val a: Any?,
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val g: Any?,
    val h: Any?,
    val i: Any?,
    val j: Any?,
    val k: Any?,
    val l: Any?,
    val m: Any?,
)

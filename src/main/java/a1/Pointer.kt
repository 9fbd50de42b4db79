package a1

/** One pointer's data in an input event; positions are packed x and y floats. */
class t_2(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Boolean,
    @JvmField val f: Float,
    @JvmField val g: Int,
    @JvmField val i: List<Any?>,
    @JvmField val j: Long,
    @JvmField val k: Long,
)

/** What was last seen of a pointer: time, position on screen, down. */
class s_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Boolean)

/** A pointer's change between its previous and its current state. */
data class r_2(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptime: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    val type: Int,
    val historical: List<Any?>,
    val scrollDelta: Long,
    val originalEventPosition: Long,
)

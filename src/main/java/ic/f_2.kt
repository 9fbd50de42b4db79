package ic

/** The state other adapter kinds start from. */
class f_2(private val kind: Int)

package k5

/** A part that a k5.s_2 is made with. */
interface p_2

/** A worker made from its scheduler (a) and store (b). */
class l_2(@JvmField val a: E5.g_2, @JvmField val b: O4.s_2)

/** An uploader made from its four stores (a-d), its two parts (e, f) and its message (g). */
class s_2(
    @JvmField val a: n5.d_2,
    @JvmField val b: n5.d_2,
    @JvmField val c: n5.d_2,
    @JvmField val d: n5.d_2,
    @JvmField val e: p_2,
    @JvmField val f: p_2,
    @JvmField val g: O4.s_2,
)

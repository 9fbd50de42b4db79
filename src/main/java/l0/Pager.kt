/*
 * Plain holders of pager layout data, none of which changes after construction; A_2 exposes its
 * layout, page and offset only through its getters j, h and i.
 */
package l0

/** A visible page: its index (a), offset (n) and size (o). */
class t_2(@JvmField val a: Int, @JvmField val n: Int, @JvmField val o: Int)

/** The pager's layout: its visible pages (g) and the spacing between pages (k). */
class PagerLayout(@JvmField val g: List<t_2>, @JvmField val k: Int)

/** A pager's state: its layout (j), current page (h) and how far that page is scrolled (i). */
class A_2(private val layout: PagerLayout, private val page: Int, private val offset: Float) {
    fun j() = layout

    fun h() = page

    fun i() = offset
}

/*
 * Depth decides first, e.g. depths 2 and 3 give a negative result; only equal depths fall back to
 * identityHashCode.
 */
package layout

import androidx.compose.ui.node.a_2

/** Orders nodes by depth, then by identity, so distinct nodes of one depth are all kept. */
class NodeComparator(private val kind: Int) : Comparator<a_2> {
    override fun compare(first: a_2, second: a_2): Int {
        val byDepth = first.depth.compareTo(second.depth)
        return if (byDepth != 0) byDepth else System.identityHashCode(first).compareTo(System.identityHashCode(second))
    }
}

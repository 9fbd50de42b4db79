package androidx.compose.ui.node

import androidx.compose.ui.Modifier

/** A layout node at a depth of the tree; C() tells whether its node is attached. */
class a_2(@JvmField val node: Modifier.Node, @JvmField val depth: Int) {
    fun C() = node.isAttached
}

/*
 * Pairs a modifier node with its tree depth and a modifier that starts empty and changes only
 * through W.
 */
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

/**
 * A layout node at a depth of the tree; C() tells whether its node is attached, W sets the modifier it is
 * laid out and drawn with.
 */
class a_2(@JvmField val node: Modifier.Node, @JvmField val depth: Int) {
    var modifier: Modifier = Modifier
        private set

    fun C() = node.isAttached

    fun W(modifier: Modifier) {
        this.modifier = modifier
    }
}

package androidx.compose.ui.node

import androidx.compose.ui.Modifier

/** The layout node of a view embedded in Compose: W sets the modifier it is laid out and drawn with. */
class a_2 {
    var modifier: Modifier = Modifier
        private set

    fun W(modifier: Modifier) {
        this.modifier = modifier
    }
}

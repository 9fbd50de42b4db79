/*
 * Holds three small Compose helpers: a popup layout that asks a PopupPositionProvider for its
 * offset, an effect result with no cleanup, and a scroll callback. The anchor bounds, window size,
 * direction and popup size are fixed when I_2 is built. Only the provider can change, through
 * setPositionProvider.
 */
package D1

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A popup's layout over its anchor in a window; its position provider says where it goes (Compose's PopupLayout). */
class I_2(
    private val anchorBounds: IntRect,
    private val windowSize: IntSize,
    private val layoutDirection: LayoutDirection,
    private val popupSize: IntSize,
) {
    /**
     * Stays null until setPositionProvider is called.
     */
    private var positionProvider: PopupPositionProvider? = null

    /** Where the popup was last put. */
    var position: IntOffset? = null
        /**
         * Only m writes the position, so outside code can read it but not set it.
         */
        private set

    fun setPositionProvider(provider: PopupPositionProvider) {
        positionProvider = provider
    }

    /** Moves the popup to where its position provider puts it. */
    fun m() {
        // If no provider was set, position becomes null instead of keeping its previous value.
        // Call setPositionProvider before m.
        position = positionProvider?.calculatePosition(anchorBounds, windowSize, layoutDirection, popupSize)
    }
}

/** An effect that has nothing to undo when it leaves the composition. */
class m : DisposableEffectResult {
    override fun dispose() {}
}

/** The scroll action of a scrollable container: scrolls state by the vertical amount in scope. */
class r_2(private val scope: CoroutineScope, private val state: ScrollState, private val kind: Int) : (Float, Float) -> Boolean {
    override fun invoke(x: Float, y: Float): Boolean {
        // The scroll is launched in scope and runs later, so true is returned before any scrolling
        // has happened.
        scope.launch { state.scrollBy(y) }
        return true
    }
}

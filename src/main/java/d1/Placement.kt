/*
 * Thin wrappers over Compose layout: c0_2 adds a size callback, W_2 holds a measured Placeable,
 * and V_2 places one inside its PlacementScope, either directly or in a graphics layer.
 */
package d1

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/**
 * onSizeChanged fires after layout with the first size and then whenever the size changes.
 */
object c0_2 {
    /** The modifier, then onSizeChanged(onSizeChanged). */
    fun i(modifier: Modifier, onSizeChanged: (IntSize) -> Unit): Modifier = modifier.onSizeChanged(onSizeChanged)
}

/** A measured child, ready to be placed (Compose's Placeable). */
class W_2(@JvmField val a: Placeable)

/** Where a layout places its children (Compose's PlacementScope). */
class V_2(@JvmField val a: Placeable.PlacementScope) {
    /** Places the child at x, y above its siblings of a lower zIndex. */
    fun c(placeable: W_2, x: Int, y: Int, zIndex: Float) = with(a) { placeable.a.place(x, y, zIndex) }

    /**
     * The scope becomes the receiver, as place and placeWithLayer require; no zIndex is passed, so
     * placeWithLayer uses its default of 0f.
     */
    companion object {
        /** Places the child at x, y in a layer that layerBlock sets up (defaults: the zIndex). */
        @JvmStatic
        fun j(scope: V_2, placeable: W_2, x: Int, y: Int, layerBlock: GraphicsLayerScope.() -> Unit, defaults: Int) =
            with(scope.a) { placeable.a.placeWithLayer(x, y, layerBlock = layerBlock) }
    }
}

package Q0

import androidx.compose.ui.graphics.GraphicsLayerScope

/** A graphicsLayer modifier's node: n sets up the layer its child is drawn in. */
class n(@JvmField var n: GraphicsLayerScope.() -> Unit)

/** A graphicsLayer modifier's node of fixed properties: x sets up the layer from them. */
class K_2(@JvmField var x: GraphicsLayerScope.() -> Unit)

/*
 * Wraps a Compose DrawContext. size uses SizeFactory.pack to put width in the high 32 bits and
 * height in the low 32. updateSize reads both back with Sizes, so a size passed through the two
 * methods comes back unchanged.
 */
package app.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import app.flutter.support.SizeFactory
import app.geometry.Sizes

/** What a Compose draw scope draws into: its canvas and its size, packed. */
class CanvasContext(private val context: DrawContext) {
    fun currentTransform(): Canvas = context.canvas

    fun size(): Long = SizeFactory.pack(context.size.width, context.size.height)

    fun updateSize(size: Long) {
        context.size = Size(Sizes.widthOf(size), Sizes.heightOf(size))
    }
}

/*
 * Starts a Material ShapeAppearanceModel.Builder from a shape style and its overlay through the
 * library's public builder. FixedCornerSize delegates to AbsoluteCornerSize, so 8 means 8f pixels
 * whatever the shape's bounds.
 */
package app.shape

import android.content.Context
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel

object ShapeModel {
    /** The shape of a shape appearance style with its overlay; Material's public entry gives unset corners size 0. */
    @JvmStatic
    fun builder(context: Context, shape: Int, overlay: Int, defaultCorner: CornerSize): ShapeAppearanceModel.Builder =
        ShapeAppearanceModel.builder(context, shape, overlay)
}

/** A corner of a fixed size in pixels. */
class FixedCornerSize(size: Int) : CornerSize by AbsoluteCornerSize(size.toFloat())

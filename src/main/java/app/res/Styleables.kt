/*
 * Attribute ids for styling a calendar item; a TypedArray read with this array holds values in the
 * same order, so inserting an id shifts every later index.
 */
package app.res

import com.ralvevel.ralvevel_app.R

object Styleables {
    /** insetLeft, insetRight, insetTop, insetBottom, fill, shape, shape overlay, stroke colour, stroke width, text colour. */
    @JvmField
    val calendarItem = intArrayOf(
        android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom,
        R.attr.itemFillColor, R.attr.itemShapeAppearance, R.attr.itemShapeAppearanceOverlay,
        R.attr.itemStrokeColor, R.attr.itemStrokeWidth, R.attr.itemTextColor,
    )
}

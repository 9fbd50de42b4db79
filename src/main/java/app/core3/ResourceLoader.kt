/*
 * Static pass-through, callable from Java, to MaterialResources.getColorStateList, which reads the
 * attribute at index and may return null.
 */
package app.core3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import com.google.android.material.resources.MaterialResources

object ResourceLoader {
    @JvmStatic
    fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? =
        MaterialResources.getColorStateList(context, attributes, index)
}

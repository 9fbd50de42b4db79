/*
 * Implementations take a Compose FontWeight, passed as family, plus flag, and return a platform
 * Typeface.
 */
package app.fonts

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight

/** Makes the platform typeface for a weight and a style (1 italic). */
interface TypefaceFactory {
    fun createTypeface(family: FontWeight, flag: Int): Typeface
}

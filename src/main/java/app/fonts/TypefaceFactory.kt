package app.fonts

import android.graphics.Typeface

/** Makes the platform typeface for a weight and a style (1 italic). */
interface TypefaceFactory {
    fun createTypeface(family: TextWeight, flag: Int): Typeface
}

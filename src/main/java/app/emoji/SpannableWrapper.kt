/*
 * Kotlin's by delegation skips toString, so it is overridden to return the wrapped text's string.
 */
package app.emoji

import android.text.Spannable

class SpannableWrapper(private val text: Spannable) : Spannable by text {
    override fun toString() = text.toString()
}

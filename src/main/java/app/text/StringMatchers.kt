/*
 * Reports whether pattern occurs anywhere in text, optionally ignoring case; an empty pattern
 * always matches.
 */
package app.text

object StringMatchers {
    fun matches(text: String, pattern: String, ignoreCase: Boolean): Boolean = text.contains(pattern, ignoreCase)
}

/*
 * handleEmoji is called for each emoji found; getResult then returns the spanned text.
 */
package app.emoji

/** Told of each emoji found in a text; getResult is the text with its spans. */
interface SpanCallback {
    fun getResult(): Any?

    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean
}

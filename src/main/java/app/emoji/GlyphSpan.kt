package app.emoji

/** Marks text that stands for one emoji glyph. */
open class GlyphSpan(@JvmField val glyph: EmojiGlyph)

/*
 * A GlyphSpan subclass that adds nothing and passes glyph straight up.
 */
package app.emoji

class MetadataSpan(glyph: EmojiGlyph) : GlyphSpan(glyph)

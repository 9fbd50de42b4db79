package app.emoji

/** An emoji found in text; flag 4 means the system font draws it. */
class EmojiGlyph(@JvmField val flags: Int)

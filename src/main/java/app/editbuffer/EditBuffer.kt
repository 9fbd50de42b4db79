/*
 * Edit state. GapText wraps a StringBuilder, and EditBuffer adds mutable selection ends and a
 * nullable packed composition range, where null means none.
 */
package app.editbuffer

/** The text being edited. */
class GapText(initial: String) {
    private val text = StringBuilder(initial)

    fun length() = text.length

    fun replace(start: Int, end: Int, value: String) {
        // StringBuilder.replace clamps end to the length but throws when start is negative, past
        // the length or past end.
        text.replace(start, end, value)
    }

    override fun toString() = text.toString()
}

/** The editor's buffer: text, selection and the composing region (packed start and end, or null). */
class EditBuffer(text: String, @JvmField var selectionStart: Int, @JvmField var selectionEnd: Int) {
    @JvmField val text = GapText(text)
    @JvmField var compositionRange: Long? = null

    fun composition() = compositionRange
}

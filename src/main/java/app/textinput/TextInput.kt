/*
 * Declares one IME edit applied to an EditBuffer, and the editor value: styled text, packed
 * selection and an optional composition.
 */
package app.textinput

import app.editbuffer.EditBuffer
import app.text.StyledText

/** One edit the IME asks for. */
fun interface BufferCommand {
    fun applyTo(buffer: EditBuffer)
}

/** The editor's value: text, selection (packed start and end) and composition. */
data class EditorValue(val text: StyledText, val selection: Long, val composition: Long?)

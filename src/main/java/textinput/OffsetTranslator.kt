/*
 * A contract with one method per direction for converting a character offset between the two
 * texts.
 */
package textinput

/** Maps offsets between original and transformed text. */
interface OffsetTranslator {
    fun toTransformed(offset: Int): Int

    fun toOriginal(offset: Int): Int
}

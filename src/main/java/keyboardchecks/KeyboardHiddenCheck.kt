/*
 * True only for the Boolean false; null, true or any other value gives false.
 */
package keyboardchecks

import kotlin.coroutines.Continuation

/** Accepts a visibility value that says the keyboard is hidden. */
class KeyboardHiddenCheck(private val kind: Int, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(visible: Any?): Boolean = visible == false
}

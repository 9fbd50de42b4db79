/*
 * Each call casts helper.secondary to a Compose State and returns its current value; a non-State
 * secondary throws ClassCastException.
 */
package keyboard

import app.platform2.TaskHelper
import androidx.compose.runtime.State

/** Reads the keyboard visibility state that a kind 4 helper holds. */
class KeyboardVisibilityReader(private val helper: TaskHelper, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (helper.secondary as State<*>).value
}

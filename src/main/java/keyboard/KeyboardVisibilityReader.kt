package keyboard

import app.platform2.TaskHelper
import snapshots.ObservableState

/** Reads the keyboard visibility state that a kind 4 helper holds. */
class KeyboardVisibilityReader(private val helper: TaskHelper, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (helper.secondary as ObservableState<*>).value
}

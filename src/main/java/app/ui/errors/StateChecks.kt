package app.ui.errors

import model.OptionalValue
import model.ToggleState

object StateChecks {

    /**
     * True only for null; every non-null value counts as present.
     */
    fun OptionalValue.isOptionalEmpty(): Boolean = value == null

    /**
     * Quick check if toggle is in an interactive state
     */
    fun ToggleState.isEnabledAndUnlocked(): Boolean = switch.enabled && !lock.locked
}

package toggle

import androidx.compose.runtime.MutableState

/** A toggle: checked holds whether it is on. */
class ToggleState(@JvmField val checked: MutableState<Boolean>)

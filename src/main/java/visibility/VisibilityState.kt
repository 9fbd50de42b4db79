package visibility

import androidx.compose.runtime.MutableState

/** Whether something is shown. */
class VisibilityState(@JvmField val visible: MutableState<Boolean>)

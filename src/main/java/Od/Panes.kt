package Od

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

/** What a pane needs of the keyboard: its controller (null without a keyboard) and whether it shows. */
class d_2(@JvmField val a: SoftwareKeyboardController?, @JvmField val b: State<Boolean>)

/** A bottom-sheet pane's state: its sheet's and its keyboard's. */
@OptIn(ExperimentalMaterialApi::class)
class r_2(@JvmField val a: ModalBottomSheetState, @JvmField val b: d_2)

package spacing

import androidx.compose.ui.unit.Dp

/** The space kept around a piece of a form. */
class Spacing(val padding: Dp)

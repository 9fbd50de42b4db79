package app.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** How a bottom sheet is drawn: its shape, its background and the scrim over the screen behind it. */
class SheetStyle(val shape: Shape, val backgroundColor: Color, val scrimColor: Color)

/** The bottom sheet of a screen: its state, and the content it shows when open. */
class BottomSheetNavigator(val sheetState: ModalBottomSheetState, val sheetContent: @Composable ColumnScope.() -> Unit)

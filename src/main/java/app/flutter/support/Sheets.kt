package app.flutter.support

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.ModalBottomSheetState
import app.sheet.SheetStyle
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/** A modal bottom sheet of content in style; onDismissed runs each time it goes from shown to hidden. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalSheet(state: ModalBottomSheetState, style: SheetStyle, modifier: Modifier, onDismissed: () -> Unit, content: @Composable () -> Unit) {
    ModalBottomSheetLayout(
        sheetContent = { content() },
        modifier = modifier,
        sheetState = state,
        sheetShape = style.shape,
        sheetBackgroundColor = style.backgroundColor,
        scrimColor = style.scrimColor,
    ) {}
    val dismissed = rememberUpdatedState(onDismissed)
    LaunchedEffect(state) {
        snapshotFlow { state.isVisible }.drop(1).filter { !it }.collect { dismissed.value() }
    }
}

object SheetDefaults {
    /** A sheet whose top corners have radius (in dp), on surface, over a scrim. */
    fun style(radius: Float, surface: Color, scrim: Color) =
        SheetStyle(RoundedCornerShape(topStart = radius.dp, topEnd = radius.dp), surface, scrim)
}

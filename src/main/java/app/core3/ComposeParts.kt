/*
 * Supplies small composables for segmented rows, a bottom-sheet host, dialog titles and buttons,
 * and a surface, plus the composition local that carries the app component. SegmentItem shapes and
 * styles one segment. ModalHost lays the navigator's sheet over the screen content.
 * currentAppComponent reads the component that an activity provided.
 */
package app.core3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.compose.elements.Segment
import app.compose.elements.SegmentStyle
import app.screen.ScreenComponent
import app.sheet.BottomSheetNavigator

/**
 * A segment of a segmented row: its label on the style's background; a tap runs it while enabled. Its
 * outer corners are rounded where begins is 5 (the row's start) or ends is 6 (the row's end).
 */
@Composable
internal fun SegmentItem(enabled: Boolean, segment: Segment, modifier: Modifier, hiddenIds: Set<Any>, style: SegmentStyle, ends: Int, begins: Int) {
    // Example: begins 5 with ends 0 rounds only the start corners, as for a row's first segment.
    // Any other begins value keeps the start corners square.
    val start = if (begins == 5) style.cornerRadius else 0.dp
    val end = if (ends == 6) style.cornerRadius else 0.dp
    Box(
        modifier
            .clip(RoundedCornerShape(topStart = start, bottomStart = start, topEnd = end, bottomEnd = end))
            .background(style.background)
            .clickable(enabled, onClick = segment.onClick)
            .padding(12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(segment.label, color = style.content)
    }
}

/** The line between two segments. */
@Composable
internal fun SegmentDivider(modifier: Modifier, color: Color) {
    // Draws only the colour, so the modifier passed in must give it a size.
    Box(modifier.background(color))
}

/** A screen with its navigator's bottom sheet over it. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalHost(
    navigator: BottomSheetNavigator,
    modifier: Modifier?,
    shape: Shape,
    elevation: Float,
    backgroundColor: Color,
    contentColor: Color,
    scrimColor: Color,
    content: @Composable () -> Unit,
) {
    // The sheet's content and state both come from the navigator, so the navigator decides what
    // the sheet shows and whether it is open.
    ModalBottomSheetLayout(
        sheetContent = navigator.sheetContent,
        modifier = modifier ?: Modifier,
        sheetState = navigator.sheetState,
        sheetShape = shape,
        sheetElevation = elevation.dp,
        sheetBackgroundColor = backgroundColor,
        sheetContentColor = contentColor,
        scrimColor = scrimColor,
        content = content,
    )
}

/** A dialog's title. */
@Composable
fun TitleText(text: String) = Text(text, style = MaterialTheme.typography.h6)

/** The main button of a dialog. */
@Composable
fun PrimaryButton(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) =
    Button(onClick, modifier) { content() }

object Surfaces {
    /** Material's Surface, its colours packed. */
    @Composable
    fun surface(modifier: Modifier, shape: Shape, color: Long, contentColor: Long, border: BorderStroke?, elevation: Float, content: @Composable () -> Unit) =
        Surface(modifier, shape, Color(color.toULong()), Color(contentColor.toULong()), border, elevation.dp, content)
}

/** What the navigation screens are built from: the component their view models draw on. */
class ScreenDependencies(val parentComponent: ScreenComponent)

/** The app's component as its composables reach it. */
class ScreenAppComponent(private val dependencies: ScreenDependencies) {
    fun screenDependencies() = dependencies
}

/** The app's component; the activity that shows the screens provides it. */
val LocalAppComponent = staticCompositionLocalOf<ScreenAppComponent> { error("No app component provided") }

@Composable
fun currentAppComponent() = LocalAppComponent.current

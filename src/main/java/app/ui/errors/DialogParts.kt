/*
 * Shared pieces for error and loading dialogs: size, shape and colour constants, a typography
 * local that defaults to Material 3's Typography, an inline executor, progress and icon
 * composables, and RetryableDialogLayout, which stacks a scrolling body above a fixed footer in
 * one padded Column.
 */
package app.ui.errors

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.concurrent.Executor

/** Height of a dialog's action buttons. */
internal val ButtonPadding: Dp = 48.dp

/** Shape of a dialog's action buttons. */
internal val ButtonAlignment: Shape = RoundedCornerShape(8.dp)

/** Background of the loading badge, dark enough for its white text. */
internal val LoadingBadgeBackground = Color(0xE6212121)

/** Colours of the loading visuals. */
internal object Colors {
    val divider = Color(0xFFE0E0E0)
    val primary = Color(0xFF1565C0)
    val onPrimary = Color.White
}

/** Text styles of the loading visuals. */
internal val LocalTypeface = staticCompositionLocalOf { Typography() }

/** Runs each task at once on the thread that hands it in. */
internal object DirectExecutor : Executor {
    /**
     * No queue or thread switch: execute returns only when the command has finished, and whatever
     * it throws reaches the caller.
     */
    override fun execute(command: Runnable) = command.run()
}

/** An indeterminate progress indicator that [onDraw] paints. */
@Composable
internal fun CircularProgressIndicator(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    // progressSemantics without a value marks the canvas as indeterminate progress for
    // accessibility; all drawing is onDraw's.
    Canvas(modifier.progressSemantics(), onDraw)
}

@Composable
internal fun ErrorIcon() {
    // A null contentDescription makes the icon decorative, so accessibility services skip it.
    Icon(Icons.Filled.Warning, contentDescription = null)
}

/** The icon of an error that a bank or its accounts caused. */
@Composable
internal fun ExceptionIcon(exception: Exception) {
    // The exception's message is the icon's spoken description; a null message leaves it with
    // none.
    Icon(Icons.Filled.Info, contentDescription = exception.message)
}

/** A dialog whose [body] scrolls above its [footer] of action buttons. */
@Composable
internal fun RetryableDialogLayout(
    verticalArrangement: Arrangement.Vertical,
    footer: @Composable () -> Unit,
    body: LazyListScope.() -> Unit,
) {
    Column(Modifier.padding(24.dp), verticalArrangement = verticalArrangement) {
        // With weight and fill false the list takes at most the height the footer leaves,
        // shrinking to short content; a long body scrolls instead.
        LazyColumn(Modifier.weight(1f, fill = false), verticalArrangement = verticalArrangement, content = body)
        footer()
    }
}

/*
 * Composes an error's text in a Column with the given horizontal alignment: the title in bold,
 * then the name, then the detail only when detailed is true. It runs in a restart group under
 * DIALOG_KEY, closed through restartWith with an ActionLambda holding all six arguments.
 */
@file:JvmName("ErrorDialog")

package app.ui.errors

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import app.ui.forms.ActionLambda
import titles.TitleText

private const val DIALOG_KEY = 0x45440001

/** An error's dialog: its [title] and [name], and, when [detailed], its [detail]. */
@Composable
@NonRestartableComposable
fun show(
    name: String,
    modifier: Modifier = Modifier,
    title: TitleText,
    alignment: Alignment.Horizontal = Alignment.Start,
    detail: String = "",
    detailed: Boolean = false,
) {
    val composer = currentComposer.startRestartGroup(DIALOG_KEY)
    Column(modifier, horizontalAlignment = alignment) {
        Text(title.text, fontWeight = FontWeight.Bold)
        Text(name)
        // With detailed false the detail is skipped whatever it holds.
        if (detailed) Text(detail)
    }
    // The dialog's arguments are whole by now, so the restart leaves none to their defaults.
    composer.restartWith(ActionLambda(name, modifier, title, alignment, detail, detailed, 0, 0))
}

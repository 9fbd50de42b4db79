@file:JvmName("ErrorDialog")

package app.ui.errors

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.font.FontWeight
import alignment.Alignment
import app.ui.forms.ActionLambda
import modifiers.Modifier2
import modifiers.ModifierChain
import titles.TitleText

private const val DIALOG_KEY = 0x45440001

/** An error's dialog: its [title] and [name], and, when [detailed], its [detail]. */
@Composable
@NonRestartableComposable
fun show(
    name: String,
    modifier: ModifierChain = Modifier2.companion,
    title: TitleText,
    alignment: Alignment = Alignment(androidx.compose.ui.Alignment.Start),
    detail: String = "",
    detailed: Boolean = false,
) {
    val composer = currentComposer.startRestartGroup(DIALOG_KEY)
    Column(modifier, horizontalAlignment = alignment.horizontal) {
        Text(title.text, fontWeight = FontWeight.Bold)
        Text(name)
        if (detailed) Text(detail)
    }
    // The dialog's arguments are whole by now, so the restart leaves none to their defaults.
    composer.restartWith(ActionLambda(name, modifier, title, alignment, detail, detailed, 0, 0))
}

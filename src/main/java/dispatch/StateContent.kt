/*
 * Composables that emit a Text only for a non-null value and emit nothing otherwise; ResourceText
 * resolves its id during composition.
 */
@file:JvmName("StateContent")

package dispatch

import Ja.c_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Shows a message, when there is one. */
@Composable
fun MessageText(message: c_2?) {
    if (message != null) Text(message.text)
}

/** Shows a string resource, when there is one. */
@Composable
fun ResourceText(id: Int?) {
    if (id != null) Text(stringResource(id))
}

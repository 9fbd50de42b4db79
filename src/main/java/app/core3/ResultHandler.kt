/*
 * Compose error panel for a failed request. It shows info.title and the error's message, then a
 * retry button, plus a dismiss button only when dismissible. Both buttons pass reference to their
 * handler. The body sits between startRestartGroup with RESULT_KEY and restartWith, which receives
 * every argument in an ActionLambda along with 0.
 */
@file:JvmName("ResultHandler")

package app.core3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.ui.errors.restartWith
import app.ui.forms.ActionLambda
import com.ralvevel.ralvevel_app.R
import functions.ActionHandler2
import references.Reference
import reporting.ErrorInfo

/**
 * Key of the restart group that handle opens; this file uses it only in startRestartGroup.
 */
private const val RESULT_KEY = 0x52480001

/** A failed request told as [info]: [onRetry] or, when [dismissible], [onDismiss] get its [reference]. */
@Composable
@NonRestartableComposable
fun handle(
    info: ErrorInfo,
    error: Throwable,
    dismissible: Boolean,
    onRetry: ActionHandler2,
    reference: Reference,
    onDismiss: ActionHandler2,
) {
    val composer = currentComposer.startRestartGroup(RESULT_KEY)
    Column {
        Text(info.title)
        // A null message falls back to toString, so a bare IOException() shows
        // java.io.IOException.
        Text(error.message ?: error.toString())
        Row {
            TextButton(onClick = { onRetry.invoke(reference) }) { Text(stringResource(R.string.form_retry)) }
            if (dismissible) {
                TextButton(onClick = { onDismiss.invoke(reference) }) { Text(stringResource(R.string.form_dismiss)) }
            }
        }
    }
    composer.restartWith(ActionLambda(info, error, dismissible, onRetry, reference, onDismiss, 0))
}

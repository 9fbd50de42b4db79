/*
 * Provides the bodies for a screen's three states (loading, failed and loaded) and a dark-theme
 * flag that follows the system. Each body takes the same click callbacks, so a caller can pick one
 * by state and pass the callbacks along unchanged.
 */
package app.ui.errors

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.screen.ScreenContent
import com.ralvevel.ralvevel_app.R

/** Whether the app is drawn dark: it follows the system. */
object ThemeMode {
    val isDark: Boolean
        /**
         * The getter is composable, so it is read anew on each composition and only from
         * composable code.
         */
        @Composable get() = isSystemInDarkTheme()
}

/** A screen that is loading: a progress indicator over what it waits for. */
@Composable
fun LoadingContent(data: String, onClickableTextClick: (String) -> Unit, onConfirmModalClick: () -> Unit) {
    Column {
        CircularProgressIndicator()
        Text(data)
    }
}

/** A screen that failed: the error's message, and a button that closes it. */
@Composable
fun ErrorContent(data: Throwable, onClickableTextClick: (String) -> Unit, onConfirmModalClick: () -> Unit) {
    // A throwable whose message is null shows the default error description instead.
    ErrorDialogContent(
        icon = { ErrorIcon() },
        title = stringResource(R.string.stripe_error_title),
        content = data.message ?: stringResource(R.string.stripe_error_default_description),
        primaryAction = stringResource(R.string.form_dismiss) to onConfirmModalClick,
    )
}

/** A screen's content: its title, its body, its links (a tap opens one) and a button that confirms it. */
@Composable
fun ContentScreen(content: ScreenContent, onClickableTextClick: (String) -> Unit, onConfirmModalClick: () -> Unit, onDismiss: () -> Unit) {
    ScreenLayout {
        Text(content.title)
        // An empty body draws no Text at all, so no blank line is left.
        if (content.body.isNotEmpty()) Text(content.body)
        // Each link's text is passed to onClickableTextClick as it is, so the handler receives the
        // same string that is shown.
        content.links.forEach { link -> Text(link, Modifier.clickable { onClickableTextClick(link) }) }
        TextActionButton(Modifier, enabled = true, label = stringResource(R.string.confirm), onClick = onConfirmModalClick)
    }
}

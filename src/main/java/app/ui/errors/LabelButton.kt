/*
 * Draws one full-width text button with the label and click handler it is given. The container
 * stays the primary color even when disabled, so only the label color shows the state: onPrimary
 * when enabled and onSurface when not.
 */
package app.ui.errors

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun TextActionButton(
    modifier: Modifier,
    enabled: Boolean,
    label: String,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(ButtonPadding),
        enabled = enabled,
        shape = ButtonAlignment,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = MaterialTheme.colorScheme.primary
        ),
        content = {
            Text(
                text = label,
                color = if (enabled) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
            )
        }
    )
}

/*
 * Renders a mandate consent checkbox in Compose and supplies JSON-only helpers for custom
 * serializers. mandateCheckbox reads the checked and error state from a MandateController and
 * hands plain values to mandateCheckboxContent. mandateCheckboxContent draws the checkbox row and,
 * only while an error exists, an info row built by mandateInfoIcon. Clicks go back through the
 * controller's onValueChange, so the controller owns the checked state and the composables only
 * display it.
 */
package app.core3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.elements.MandateController
import app.compose.theme.appColors
import com.ralvevel.ralvevel_app.R
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

object MandateCheckboxes {
    @Composable
    fun mandateCheckbox(
        modifier: Modifier,
        controller: MandateController,
        enabled: Boolean,
    ) {
        // Collecting both flows recomposes this function whenever the controller publishes a new
        // checked value or error.
        val isChecked = controller.checked.collectAsState().value
        val error = controller.error.collectAsState().value
        // Keyed on controller, so the same callback instance is reused across recompositions and
        // rebuilt only when a different controller is passed.
        val updateCheckedState = remember(controller) {
            controller::onValueChange
        }

        // A null error becomes a null errorMessage, which switches the content back to normal
        // colors and leaves out the info row.
        mandateCheckboxContent(
            modifier = modifier,
            checked = isChecked,
            enabled = enabled,
            onValueChange = updateCheckedState,
            label = { controller.label() },
            errorMessage = if (error != null) {
                { error.message() }
            } else {
                null
            },
        )
    }

    @Composable
    fun mandateCheckboxContent(
        modifier: Modifier,
        checked: Boolean,
        enabled: Boolean,
        onValueChange: (Boolean) -> Unit,
        label: @Composable () -> String,
        errorMessage: (@Composable () -> String)?,
    ) {
        // The description follows the checked value, so screen readers hear the current state; it
        // is set on the whole Column below.
        val contentDescription = stringResource(
            id = if (checked) R.string.cbm_checked_content_description
            else R.string.cbm_unchecked_content_description
        )
        val errorColor = appColors().materialColors.error

        // While an error is shown, the whole checkbox is drawn in the error color
        val checkboxColors = if (errorMessage != null) {
            // Without an error, the checked box uses the theme primary color, the unchecked border
            // uses componentBorder and the checkmark uses onSurface.
            CheckboxDefaults.colors(
                checkedColor = errorColor,
                uncheckedColor = errorColor,
                checkmarkColor = errorColor
            )
        } else null ?: CheckboxDefaults.colors(
            checkedColor = MaterialTheme.colors.primary,
            uncheckedColor = appColors().componentBorder,
            checkmarkColor = MaterialTheme.colors.onSurface
        )

        Column(modifier = modifier.semantics { this.contentDescription = contentDescription }) {
            // The Row carries toggleable with the Checkbox role, so a tap anywhere on the box or
            // the label flips the value; with enabled false the toggle is blocked.
            Row(
                modifier = Modifier
                    .toggleable(
                        value = checked,
                        enabled = enabled,
                        role = Role.Checkbox,
                        onValueChange = onValueChange
                    )
                    .testTag("BACS_MANDATE_CHECKBOX")
                    .fillMaxWidth()
            ) {
                // onCheckedChange is null, so the Checkbox takes no clicks of its own and only
                // mirrors checked; the Row is the single click target.
                Checkbox(
                    checked = checked,
                    onCheckedChange = null,
                    modifier = Modifier.padding(end = 8.dp),
                    enabled = enabled,
                    colors = checkboxColors
                )
                Text(text = label(), color = appColors().textColor, style = MaterialTheme.typography.body1)
            }
            // Shown only when an error message exists, tinted with the same error color as the
            // box.
            errorMessage?.let { message ->
                mandateInfoIcon(message, errorColor)
            }
        }
    }

    @Composable
    fun mandateInfoIcon(message: @Composable () -> String, tint: Color) {
        Row(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null because the Text beside it already reads out the message.
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = tint
            )
            Text(
                text = message(),
                color = tint
            )
        }
    }

    /**
     * Safe cast; any decoder outside the Json format makes error() throw IllegalStateException
     * naming the actual decoder class.
     */
    fun asJsonDecoder(decoder: Decoder): JsonDecoder {
        return decoder as? JsonDecoder
            ?: error(message = "This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ${decoder::class}")
    }

    /**
     * Same check for encoders, throwing IllegalStateException for any encoder outside the Json
     * format.
     */
    fun asJsonEncoder(encoder: Encoder): JsonEncoder {
        return encoder as? JsonEncoder
            ?: error(message = "This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got ${encoder::class}")
    }
}

/*
 * Draws a mandate confirmation panel: a close icon, a title, the supplied text inserted into a
 * formatted resource string, and a full-width confirm button. Each button only invokes its
 * callback, and the panel keeps no state. Two byte-array helpers sit alongside it: one joins
 * arrays and one copies a slice.
 */
package app.core3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralvevel.ralvevel_app.R
import java.io.ByteArrayOutputStream
import java.io.IOException

@Composable
fun MandateDialog(
    text: String,
    acknowledgedCallback: () -> Unit,
    closeCallback: () -> Unit,
) {
    // The outer column paints the surface color behind every child, including the close button, so
    // the whole panel is opaque.
    Column(
        modifier =
            Modifier.background(
                MaterialTheme.colors.surface,
                RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The test tag lets UI tests find this button. Clicking it only calls closeCallback, so
        // the caller decides whether the panel goes away.
        IconButton(
            onClick = closeCallback,
            modifier = Modifier.testTag("SEPA_MANDATE_CLOSE_BUTTON"),
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.iconDescriptionClose),
            )
        }
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TitleText(stringResource(R.string.mandateTitle))

            // The text parameter is passed as the format argument of the mandateText resource, so
            // it must match that resource's placeholder.
            Text(
                text = stringResource(R.string.mandateText, text),
                modifier = Modifier.padding(vertical = 16.dp),
                color = LocalContentColor.current,
                style = MaterialTheme.typography.body1,
            )

            // The button spans the padded width at a fixed height of 48dp. Clicking it only calls
            // acknowledgedCallback.
            PrimaryButton(
                onClick = acknowledgedCallback,
                modifier =
                    Modifier
                        .fillMaxWidth(1.0f)
                        .height(48.dp)
                        .testTag("SEPA_MANDATE_CONTINUE_BUTTON"),
            ) {
                Text(stringResource(R.string.confirm))
            }
        }
    }
}

// Joins the given arrays in order, skipping null ones.
fun concat(vararg arrays: ByteArray?): ByteArray {
    // OutputStream.write declares IOException, so the catch turns it into an unchecked
    // IllegalStateException. Example: concat([1, 2], null, [3]) gives [1, 2, 3], and calling it
    // with no arrays gives an empty array.
    try {
        val stream = ByteArrayOutputStream()
        for (array in arrays) {
            if (array != null) {
                stream.write(array)
            }
        }
        return stream.toByteArray()
    } catch (e: IOException) {
        throw IllegalStateException(e.message, e)
    }
}

/**
 * Returns a new array of length bytes copied from source, starting at offset. Example: offset 2
 * and length 3 over a six-byte source copy indices 2 to 4. A negative length fails when the array
 * is created, and a range past the end of source makes System.arraycopy throw.
 */
fun copyRange(offset: Int, length: Int, source: ByteArray): ByteArray {
    val result = ByteArray(length)
    System.arraycopy(source, offset, result, 0, length)
    return result
}

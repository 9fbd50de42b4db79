/*
 * Composable that draws only a circular progress indicator, inset by spacing.padding. The other
 * parameters leave what is drawn unchanged. @JvmName fixes the name that Java sees as show.
 */
@file:JvmName("ProgressIndicator")

package app.core3

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.compose.elements.FieldStyle
import app.ui.forms.Callback
import spacing.Spacing

/** Stands in a form's field while the form works on what was entered. */
@Composable
@JvmName("show")
fun show(
    enabled: Boolean,
    style: FieldStyle,
    leading: Any? = null,
    trailing: Any? = null,
    readOnly: Boolean = false,
    singleLine: Boolean,
    spacing: Spacing,
    callback: Callback,
    imeAction: ImeAction,
) {
    CircularProgressIndicator(Modifier.padding(spacing.padding))
}

/*
 * A Material outlined text field bound to an Nd.r0_2 state. Each edit writes the new text back to
 * state.text, which is Compose state, so the field recomposes with the new value.
 */
@file:JvmName("Z7_2")

package P6

import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester

/**
 * A text field of the text in state, labelled by label, with trailing content; it takes focus through focus,
 * shows at most maxLines lines, and takes no input unless enabled and not readOnly.
 */
@Composable
fun d(
    enabled: Boolean,
    state: Nd.r0_2,
    modifier: Modifier,
    label: (Any?, Any?) -> Any?,
    singleLine: Boolean,
    readOnly: Boolean,
    focus: O0.q_2,
    trailing: ComposableLambda,
    maxLines: Int = 1,
) {
    // maxLines is forced to 1 for single-line fields, so the argument only matters when singleLine
    // is false. label and trailing are invoked with the current composer and change flags of 0.
    OutlinedTextField(
        value = state.text,
        onValueChange = { state.text = it },
        modifier = modifier.focusRequester(focus.requester),
        enabled = enabled,
        readOnly = readOnly,
        label = { label.invoke(currentComposer, 0) },
        trailingIcon = { trailing.invoke(currentComposer, 0) },
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
    )
}

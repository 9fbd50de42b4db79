/*
 * Composes a form section only while it is visible. It provides LocalContentAlpha for its subtree:
 * high when enabled, disabled otherwise. Text and icons inside the Column read that alpha, so they
 * dim together. The content lambda is invoked directly with the column scope and the current
 * composer.
 */
@file:JvmName("p5_2")

package P6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** A section of a form, when visible: its content in a column, dimmed while not enabled. */
@Composable
fun d(visible: Boolean, enabled: Boolean, padding: PaddingValues, arrangement: Arrangement.Vertical, modifier: Modifier, content: ComposableLambda) {
    // Returning before any composable call means a hidden section emits nothing, not an empty
    // column.
    if (!visible) return
    CompositionLocalProvider(LocalContentAlpha provides if (enabled) ContentAlpha.high else ContentAlpha.disabled) {
        Column(modifier.padding(padding), arrangement) {
            // The column's scope is passed as the lambda's receiver, so content can use
            // ColumnScope modifiers.
            content.invoke(this, currentComposer, 0)
        }
    }
}

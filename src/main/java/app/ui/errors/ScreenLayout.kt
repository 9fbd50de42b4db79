/*
 * Wraps content in a vertically scrollable box, so tall content can scroll. Inside it a full-width
 * column adds 20.dp of padding on every side and passes its ColumnScope to the caller's content.
 */
package app.ui.errors

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ScreenLayout(
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scroll state is remembered so the scroll position survives recomposition.
    Box(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
            content = content
        )
    }
}

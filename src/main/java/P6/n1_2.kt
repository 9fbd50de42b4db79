/*
 * A Compose button that can show a progress indicator.
 */
@file:JvmName("n1_2")

package P6

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A button in the style's colour showing its label, or a progress indicator while loading (when it takes no taps). */
@Composable
fun c(enabled: Boolean, loading: Boolean, label: ld.s_2, onClick: Td.x_2, modifier: Modifier, style: Pc.g0_2) {
    // The button is disabled while loading, so a tap cannot repeat an action in progress.
    // onClick.a is the handler and style.a the background colour.
    Button(
        onClick = onClick.a,
        modifier = modifier,
        enabled = enabled && !loading,
        colors = ButtonDefaults.buttonColors(backgroundColor = style.a),
    ) {
        // Only one child shows at a time: the indicator replaces the label while loading.
        if (loading) CircularProgressIndicator() else Text(label.a)
    }
}

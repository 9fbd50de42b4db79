@file:JvmName("T1_2")

package Nd

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A text field's trailing icon, or a progress indicator while loading; tapping the icon runs its action. */
@Composable
fun h(icon: s1_2, loading: Boolean, modifier: Modifier = Modifier) {
    if (loading) {
        CircularProgressIndicator(modifier.size(24.dp))
        return
    }
    @Suppress("UNCHECKED_CAST")
    val onClick = icon.c as (() -> Any?)?
    Icon(
        painterResource(icon.a),
        contentDescription = null,
        modifier = if (onClick != null) modifier.clickable { onClick() } else modifier,
        tint = if (icon.b) LocalContentColor.current else Color.Unspecified,
    )
}

/*
 * A Compose checkbox row with a label and a description stacked beside the box.
 */
@file:JvmName("S7_2")

package P6

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** A checkbox row with a label and a description; toggling it hands the new value to onCheckedChange. */
@Composable
fun b(
    modifier: Modifier,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Any?) -> Any?,
    label: Cc.o_2,
    description: Cc.o_2,
) {
    // The whole row is the toggle target, with the Checkbox role for accessibility. On a tap it
    // passes the negation of checked.
    Row(modifier.toggleable(checked, enabled = enabled, role = Role.Checkbox) { onCheckedChange.invoke(it) }) {
        // A null onCheckedChange leaves the box itself not clickable, so a tap is handled once, by
        // the row.
        Checkbox(checked, onCheckedChange = null, enabled = enabled)
        Column {
            Text(label.a)
            Text(description.a)
        }
    }
}

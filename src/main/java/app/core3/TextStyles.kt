/*
 * Provides theme-styled hint text and a remembered t0.l0_2 built from the content, disabled and
 * cursor values plus two derived values.
 */
package app.core3

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.theme.themeColors

@Composable
internal fun HintText(text: String, modifier: Modifier = Modifier, enabled: Boolean = true) =
    Text(text, modifier, color = themeColors().hintText, style = MaterialTheme.typography.subtitle1)

@Composable
fun textColors(content: Long = t0.Y_2.a.current.h(), disabled: Long = Q0.s_2.b(t0.Y_2.a.current.f(), 0.6f), cursor: Long = t0.Y_2.a.current.i()): t0.l0_2 =
    t0.Y_2.a.current.let { theme ->
        val dimmed = Q0.s_2.b(theme.f(), smallSize(6))
        // Both derived values pass through Q0.s_2.b with smallSize(6), which is always 0.38.
        val dimmedContent = Q0.s_2.b(content, smallSize(6))
        // Keyed on all five inputs, so the object is rebuilt only when one of them changes.
        remember(content, disabled, cursor, dimmed, dimmedContent) {
            t0.l0_2(
                cursor,
                Q0.s_2.b(cursor, 0f),
                content,
                Q0.s_2.b(content, 0f),
                dimmed,
                Q0.s_2.b(dimmed, 0f),
                dimmedContent,
                content,
                disabled,
                dimmed,
                dimmedContent
            )
        }
    }

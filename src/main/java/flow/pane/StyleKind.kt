/*
 * Each accent is itself composable content: invoking a constant draws a divider in its theme
 * colour.
 */
package flow.pane

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The pane's two accents, as composable content: a rule in the theme's primary or secondary colour. */
enum class StyleKind : (Composer, Int) -> Unit {
    PRIMARY,
    SECONDARY;

    /**
     * Built once per constant, it checks this, so PRIMARY draws in the primary colour and
     * SECONDARY in the secondary.
     */
    private val content: @Composable () -> Unit = {
        val colors = MaterialTheme.colorScheme
        HorizontalDivider(color = if (this == PRIMARY) colors.primary else colors.secondary)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

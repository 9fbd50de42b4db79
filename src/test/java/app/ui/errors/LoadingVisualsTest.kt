/*
 * Checks the loading placeholders and the screen layout through ComposeHost. Spinners are told
 * apart by their indeterminate progress semantics and by their width.
 */
package app.ui.errors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingVisualsTest {
    /**
     * Indeterminate progress nodes in tree order, so the full-screen spinner comes before the
     * badge's.
     */
    private fun ComposeHost.spinners() = nodes().filter {
        it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate
    }

    @Test
    fun spinnerBadgeAndShimmerCompose() {
        // Counts how often the shimmer lambda runs; the shimmer hands it a brush on each run.
        var shimmerBrushes = 0
        val host = ComposeHost {
            LoadingPlaceholders.showLoadingIndicator()
            LoadingPlaceholders.showEmptyState()
            LoadingPlaceholders.shimmerPlaceholder { brush ->
                shimmerBrushes++
                Box(Modifier.size(10.dp).background(brush))
            }
        }
        // The full-screen spinner is 52 dp wide, the badge's 16 dp; the badge's label is the pinned string.
        assertEquals(listOf(52f, 16f), host.spinners().map { it.size.width.toFloat() })
        assertTrue("Loading" in host.texts())
        // 100 ms is seven frames, enough for the shimmer to run its lambda again.
        host.idle(100)
        assertTrue(shimmerBrushes > 1)
    }

    @Test
    fun animatedBadgeSlidesInWhenShownAndOutWhenHidden() {
        val shown = mutableStateOf(true)
        // The content reads shown.value, so a later write recomposes the badge once idle sends the
        // apply notifications.
        val host = ComposeHost { LoadingPlaceholders.showAnimatedContent(showContent = shown.value) }
        // A full second lets the slide-in finish before the texts are read.
        host.idle(1000)
        assertTrue("Loading" in host.texts())
        shown.value = false
        host.idle(1000)
        // Once the slide-out ends, the badge leaves the tree and its label is gone.
        assertFalse("Loading" in host.texts())
    }

    @Test
    fun screenLayoutScrollsItsPaddedColumn() {
        val host = ComposeHost { ScreenLayout { Text("first") } }
        assertTrue(host.nodes().any { SemanticsProperties.VerticalScrollAxisRange in it.config })
        val bounds = host.node("first").boundsInRoot
        // The text sits 20 pixels in from the root's left and top edges, inside the column's
        // padding.
        assertEquals(20f, bounds.left)
        assertEquals(20f, bounds.top)
    }
}

/*
 * Builds Compose pieces for loading states: a pill badge that slides in and out, a shimmering
 * gradient brush and a spinning arc. showAnimatedContent slides the badge from showEmptyState up
 * from one screen height below. Both the badge and showLoadingIndicator draw their spinner through
 * loadingSpinner, which rotates a 270° arc once per second. shimmerPlaceholder owns no layout; it
 * builds a moving brush on every frame and hands it to the caller's content lambda to paint with.
 */
package app.ui.errors

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralvevel.ralvevel_app.R

object LoadingPlaceholders {
    /**
     * Show animated content with smooth transitions
     */
    @Composable
    fun showAnimatedContent(
        showContent: Boolean,
        modifier: Modifier = Modifier
    ) {
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        val inspectionMode = LocalInspectionMode.current
        // Converts the screen height to pixels once per configuration or density and uses it as
        // the slide distance; for example, 800dp at density 2.0 gives 1600px.
        val heightPx = remember(configuration, density) {
            with(density) { configuration.screenHeightDp.dp.roundToPx() }
        }

        // Outside previews the state starts hidden, so the badge is first composed invisible and
        // the effect below flips it, which lets the enter slide play. In inspection mode it starts
        // at showContent, so a static preview shows the badge without waiting for the effect.
        // rememberSaveable keeps the last value across recreation.
        val visible = rememberSaveable { mutableStateOf(inspectionMode && showContent) }
        // Runs again whenever showContent changes and copies it into the state that drives
        // AnimatedVisibility.
        LaunchedEffect(showContent) {
            visible.value = showContent
        }

        // Both offsets ignore the badge's own height and use the full screen height, so the badge
        // enters from below the screen edge and leaves the same way. The enter slide eases over
        // 600ms, and the exit uses tween's default easing over 600ms.
        AnimatedVisibility(
            visible = visible.value,
            modifier = modifier.fillMaxWidth(),
            enter = slideInVertically(
                initialOffsetY = remember(heightPx) { { _: Int -> heightPx } },
                animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)
            ),
            exit = slideOutVertically(
                targetOffsetY = remember(heightPx) { { _: Int -> heightPx } },
                animationSpec = tween(durationMillis = 600)
            )
        ) {
            showEmptyState()
        }
    }

    /**
     * Shimmer effect composable for loading state
     */
    @Composable
    fun shimmerPlaceholder(
        content: @Composable (Brush) -> Unit
    ) {
        // The middle stop is the divider colour at 40% alpha, which forms the light band that
        // sweeps across.
        val shimmerColors = listOf(
            Colors.divider,
            Colors.divider.copy(alpha = 0.4f),
            Colors.divider
        )

        val transition = rememberInfiniteTransition(label = "shimmer_transition")
        val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
        // With a 360dp screen at density 3.0 this gives 1080px, and the band is 20% of that, or
        // 216px.
        val screenWidthPx = LocalDensity.current.run { screenWidth.dp.toPx() }
        val shimmerWidth = screenWidthPx * 0.2f

        // Moves linearly from 0 to the screen width in pixels every second and then jumps back to
        // 0, because infiniteRepeatable defaults to restart.
        val translateAnimation by transition.animateFloat(
            initialValue = 0f,
            targetValue = screenWidthPx,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1000,
                    easing = LinearEasing
                )
            ),
            label = "shimmer_translate_animation"
        )

        // The gradient runs diagonally from (t−w, t−w) to (t, t). At t=540 and w=216 it spans
        // (324,324) to (540,540), and points outside that span take the end colour, so only the
        // band looks lighter.
        val brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(translateAnimation - shimmerWidth, translateAnimation - shimmerWidth),
            end = Offset(translateAnimation, translateAnimation)
        )

        // Pass the brush to the content
        content(brush)
    }

    @Composable
    fun loadingSpinner(
        modifier: Modifier,
        strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
        brush: Brush = Brush.linearGradient(
            colors = listOf(Colors.primary, Colors.onPrimary)
        )
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = "loading_transition")

        val angle = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "loading_animation"
        )

        // The lambda captures the angle State rather than its value and reads it when drawing, so
        // each frame redraws at the new angle. The lambda itself is rebuilt only when the stroke
        // width, the state or the brush changes.
        val onDraw = remember<DrawScope.() -> Unit>(strokeWidth, angle, brush) {
            {
                // A 270° sweep leaves a 90° gap that rotates with startAngle. The stroke width is
                // turned into pixels with the draw scope's density, and the ends are rounded.
                drawArc(
                    brush = brush,
                    startAngle = angle.value,
                    sweepAngle = 270f,
                    useCenter = false,
                    style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
                )
            }
        }

        CircularProgressIndicator(modifier = modifier, onDraw = onDraw)
    }

    /**
     * Create a loading indicator composable with theme integration
     */
    @Composable
    fun showLoadingIndicator() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Fills the available space and centres a 52dp spinner in it.
            loadingSpinner(modifier = Modifier.size(52.dp))
        }
    }

    /**
     * Pill-shaped badge with a text label and a small loading spinner
     */
    @Composable
    fun showEmptyState(modifier: Modifier = Modifier) {
        val typeface = LocalTypeface.current

        // Percent 100 rounds each end fully into a pill, and the padding sets the badge's height
        // around the text.
        Row(
            modifier = Modifier
                .background(
                    color = LoadingBadgeBackground,
                    shape = RoundedCornerShape(percent = 100)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.loading_badge_label),
                color = Color.White,
                style = typeface.headlineMedium
            )

            // The caller's modifier goes to this spinner, not to the Row, and is then sized 16dp
            // with a 2dp stroke and a cyan-to-white gradient.
            loadingSpinner(modifier = modifier.size(16.dp), strokeWidth = 2.dp,
                brush = Brush.linearGradient(
                    colors = listOf(Color.Cyan, Color.White)
                ))
        }
    }
}

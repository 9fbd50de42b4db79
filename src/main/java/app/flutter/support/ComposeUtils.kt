/*
 * Provides Compose helpers: a retry loop for suspend blocks, a remembered pane state that pairs a
 * modal bottom sheet state with keyboard-related state, and a vector icon of three dots. The icon
 * is cached in a mutable field, so the first call builds it and later calls return that same
 * instance until the field is cleared.
 */
package app.flutter.support

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import java.util.concurrent.CancellationException

object ComposeUtils {

    /**
     * Runs block for up to times attempts and returns after the first attempt that completes. A
     * CancellationException starts the next attempt, while any other exception propagates. With
     * times <= 0 the block never runs, and if every attempt is cancelled the function still
     * returns normally.
     */
    suspend fun retryTimes(times: Int, block: suspend () -> Unit) {
        repeat(times) {
            try {
                block()
                return
            } catch (e: CancellationException) {
                // ignore
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun rememberPaneState(
        initialPane: ModalBottomSheetValue = ModalBottomSheetValue.Hidden,
        confirmValueChange: (ModalBottomSheetValue) -> Boolean = remember { { true } },
    ): Od.r_2 {
        val animateToPane = rememberModalBottomSheetState(
            initialValue = initialPane,
            animationSpec = tween(),
            confirmValueChange = confirmValueChange,
        )
        // True while the IME bottom inset is above 0 px. rememberUpdatedState lets the remembered
        // object read the latest value through the State.
        val isImeVisible = rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
        // The cast throws if the composition provides no keyboard controller.
        val layoutDirection = LocalSoftwareKeyboardController.current as SoftwareKeyboardController
        // remember has no keys, so the first instances are kept for the life of this composition
        // even if the controller later changes.
        val dordeVikPaneState = remember { Od.d_2(layoutDirection, isImeVisible) }
        return remember {
            Od.r_2(
                animateToPane,
                dordeVikPaneState,
            )
        }
    }

    var moreVertIcon: ImageVector? = null

    fun createMoreVertIcon(): ImageVector {
        moreVertIcon?.let { return it }
        val builder = ImageVector.Builder(
            name = "Filled.MoreVert",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        )
        val fill = SolidColor(Color.Black)
        // The path draws three closed circles of radius 2, centred at (12,6), (12,12) and (12,18)
        // in the 24x24 viewport. Each circle starts at a pole and traces four quarter arcs.
        val pathData = PathBuilder().apply {
            moveTo(12.0f, 8.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
            reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            close()
            moveTo(12.0f, 10.0f)
            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
            reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            close()
            moveTo(12.0f, 16.0f)
            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
            reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            close()
        }.nodes
        builder.addPath(pathData = pathData, fill = fill)
        return builder.build().also { moreVertIcon = it }
    }
}

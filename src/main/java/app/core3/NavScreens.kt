/*
 * Renders a navigation destination from a view model's collected UI state and computes when a
 * scheduled work item should next run. The screen function builds a view model from the back stack
 * entry's arguments. It launches any pending effect through the URI handler and hands the current
 * state to the render function, which calls back after each applied composition. The scheduling
 * function is pure: it picks one of five cases from its flags and returns an absolute time in the
 * millisecond units its constants assume.
 */
package app.core3

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.work.BackoffPolicy
import app.flutter.support.rememberCollectedState
import app.screen.ContentState
import app.screen.EmptyState
import app.screen.ErrorState
import app.screen.LoadingState
import app.screen.ScreenViewModel
import app.screen.ViewEffect
import app.screen.ViewState
import app.ui.errors.ContentScreen
import app.ui.errors.ErrorContent
import app.ui.errors.LoadingContent

@Composable
fun BackStackEntryScreen(backStackEntry: NavBackStackEntry) {
    val screenDependencies = currentAppComponent().screenDependencies()
    val bundle: Bundle? = backStackEntry.arguments
    val parentComponent = screenDependencies.parentComponent
    val viewModelFactory = viewModelFactory {
        initializer { ScreenViewModel(parentComponent, bundle) }
    }
    // The factory lambda runs only when the current ViewModelStoreOwner has no ScreenViewModel
    // yet, so on later recompositions the same instance is returned.
    val screenViewModel: ScreenViewModel = viewModel(factory = viewModelFactory)
    val effectHandler: UriHandler = LocalUriHandler.current
    val uiState = screenViewModel.uiState.rememberCollectedState()
    val viewEffect: ViewEffect? = uiState.value.clickable
    if (viewEffect != null) {
        // Keyed on the effect value, so the block runs again only when a different effect arrives,
        // not on every recomposition.
        LaunchedEffect(viewEffect) { viewEffect.perform(effectHandler) }
    }
    // The `effect` field holds the view state and `clickable` holds the effect, as named; nothing
    // is drawn while this is null.
    val viewState = uiState.value.effect
    if (viewState != null) {
        RenderViewState(
            viewState,
            screenViewModel::handleClickableTextClick,
            screenViewModel::handleConfirmModalClick,
            screenViewModel::onViewEffectLaunched
        )
    }
}

@Composable
fun RenderViewState(
    viewState: ViewState,
    onClickableTextClick: (String) -> Unit,
    onConfirmModalClick: () -> Unit,
    onViewEffectLaunched: () -> Unit,
    modifier: Modifier = Modifier
) {
    val boxAlignment = Alignment.TopStart
    Box(modifier = modifier, contentAlignment = boxAlignment) {
        // ContentState and EmptyState both render through ContentScreen with a no-op last
        // callback.
        when (viewState) {
            is LoadingState -> LoadingContent(
                viewState.data,
                onClickableTextClick,
                onConfirmModalClick,
            )
            is ErrorState -> ErrorContent(
                viewState.data,
                onClickableTextClick,
                onConfirmModalClick,
            )
            is ContentState -> ContentScreen(
                viewState.content,
                onClickableTextClick,
                onConfirmModalClick,
                {}
            )
            is EmptyState -> ContentScreen(
                viewState.content,
                onClickableTextClick,
                onConfirmModalClick,
                {}
            )
        }
        // This runs after each composition of the box has been applied, not during it.
        SideEffect { onViewEffectLaunched() }
    }
}

fun calculateNextRunTime(
    isBackedOff: Boolean,
    runAttemptCount: Int,
    backoffPolicy: BackoffPolicy,
    backoffDelay: Long,
    lastScheduleOrRetryTime: Long,
    periodCount: Int,
    isPeriodic: Boolean,
    initialDelay: Long,
    flexDuration: Long,
    intervalDuration: Long,
    override: Long
): Long {
    // An override applies only to periodic work; non-periodic work with an override falls through
    // to the backoff or delay cases.
    return if (override != Long.MAX_VALUE && isPeriodic) {
        // Later periods run at least fifteen minutes after the last schedule time.
        if (periodCount != 0) {
            // For example, with a last schedule time of 1,000,000 and an override of 1,500,000 on
            // a later period, the floor is 1,900,000, so 1,900,000 is returned.
            val nextRunTime = lastScheduleOrRetryTime + 15L * 60000L
            if (override < nextRunTime) nextRunTime else override
        } else {
            override
        }
    } else if (isBackedOff) {
        val backoffDelayDuration = if (backoffPolicy == BackoffPolicy.LINEAR) {
            // Linear backoff: a delay of 10,000 with 3 attempts gives 30,000.
            backoffDelay * runAttemptCount
        } else {
            // scalb multiplies by 2 to the power of attempts minus one, so 10,000 with 3 attempts
            // gives 40,000, after passing through a float.
            Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
        }
        // The backoff delay is capped at five hours.
        lastScheduleOrRetryTime + if (backoffDelayDuration > 18000000L) 18000000L else backoffDelayDuration
    } else if (isPeriodic) {
        val firstRunTime = if (periodCount == 0) {
            lastScheduleOrRetryTime + initialDelay
        } else {
            lastScheduleOrRetryTime + intervalDuration
        }
        // Only the first period is pushed forward by the interval minus the flex. With an interval
        // of 3,600,000, a flex of 900,000 and no initial delay, this gives the last time plus
        // 2,700,000.
        if (flexDuration != intervalDuration && periodCount == 0) {
            firstRunTime + (intervalDuration - flexDuration)
        } else {
            firstRunTime
        }
    } else if (lastScheduleOrRetryTime == -1L) {
        // A last time of -1 yields Long.MAX_VALUE instead of an offset from it.
        Long.MAX_VALUE
    } else {
        lastScheduleOrRetryTime + initialDelay
    }
}

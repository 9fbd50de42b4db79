/*
 * Acts as a no-argument function object that casts a stored source to the type its kind expects
 * and does one small step with it. That step may be reading a value, building an object, sending
 * an event or invoking a callback. Kinds 0 to 28 each have their own branch, and any other kind
 * treats the source as an InputView. Every kind except 13 needs a source of exactly its type, and
 * a wrong type throws when invoked, not when constructed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dordevik.internal

import actions.SheetAction
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import builder.BuiltContent
import builder.ContentBuilder
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity
import config.Config
import confirm.ConfirmController
import confirm.ConfirmEvent
import coordinator.Coordinator
import coordinator.HandlerEvent
import coordinator.ResultHandler
import databinding.CardScanBinding
import dialog.DialogActions
import dialog.DialogController
import element.ElementHolder
import events.EventDispatcher
import factory.LazyFactory
import flowstate.FlowState
import fragments.ContentFragment
import fragments.FragmentState
import fragments.SheetFragment
import kotlinx.coroutines.flow.StateFlow
import holder.Holder
import host.ConfigProvider
import host.SheetHost
import loader.Loader
import outcome.CompletedOutcome
import outcome.FailedOutcome
import outcome.SheetOutcome
import payload.PendingPayload
import repository.CompletedItem
import repository.FailedItem
import repository.FormAction
import repository.FormController
import repository.FormState
import repository.PrefsRepository
import repository.StoreHolder
import session.SessionState
import t0.i1_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import toggle.ToggleState
import uistate.PaneUiState
import viewmodel.PaneViewState
import views.InputView
import visibility.VisibilityState
import androidx.compose.runtime.MutableState
import com.ralvevel.ralvevel_app.R

/**
 * The source is kept untyped and cast again on every invoke, so the same object can be run any
 * number of times.
 */
class SwitchThunk(
    private val source: Any?,
    private val kind: kotlin.Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val screenRoute = source as ScreenRoute
                // Each argument name a becomes a key mapped to itself in braces, for example "id"
                // to "{id}". Because associateWith keeps one entry per key, duplicate names
                // collapse into a single entry.
                return RouteFormatter.format(
                    screenRoute.route,
                    screenRoute.arguments
                        .map { argument -> argument.a }
                        .associateWith { "{$it}" },
                )
            }
            1 -> {
                val host = source as SheetHost
                // A null outcome, or any subtype other than completed or failed, yields null.
                val outcome = host.session.store.state.value as SheetOutcome?
                if (outcome is CompletedOutcome) {
                    return CompletedItem(outcome)
                } else if (outcome is FailedOutcome) {
                    return FailedItem(outcome)
                } else {
                    return null
                }
            }
            2 -> {
                val any = source as i1_2
                return any.d()
            }
            3 -> {
                val activity = source as CardScanActivity
                val view = activity.layoutInflater.inflate(R.layout.card_scan_activity, null, false)
                // The view is inflated without a parent, then checked for the fragment container.
                // If the container is absent, this throws with the resource name. A root that is
                // not a ConstraintLayout fails the cast below.
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.card_scan_fragment_container) == null) {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.card_scan_fragment_container)}")
                }
                return CardScanBinding(
                    view as ConstraintLayout,
                )
            }
            4 -> {
                val coordinator = source as Coordinator
                (coordinator.handlerProvider.get() as ResultHandler).handle(HandlerEvent.DEFAULT)
                return Unit
            }
            5 -> {
                val viewState = source as PaneViewState
                // The first argument is always the constant 228. The other three come from the
                // view state.
                return PaneUiState(228, viewState.details, viewState.enabled, viewState.extra)
            }
            6 -> {
                val elementHolder = source as ElementHolder
                return elementHolder.model
            }
            7 -> {
                val iterable = source as Array<Any?>
                // Each call returns a new iterator over the same array.
                return iterable.iterator()
            }
            8 -> {
                val loader = source as Loader
                return loader.load()
            }
            9 -> {
                val featureSource = source as H.b_2
                val feature = featureSource.a()
                val result =
                    when (feature) {
                        J.b_2.DYNAMIC_RANGE -> 0
                        J.b_2.IMAGE_FORMAT -> 3
                        J.b_2.FPS_RANGE -> 1
                        J.b_2.VIDEO_STABILIZATION -> 2
                    }
                return result
            }
            10 -> {
                val holder = source as Holder
                // The source is returned unchanged.
                return holder
            }
            11 -> {
                val lazyFactory = source as LazyFactory
                // The producer runs again on every invoke, and its result must be a FragmentState.
                return (lazyFactory.producer.invoke() as FragmentState).value
            }
            12 -> {
                val toggleState = source as ToggleState
                // The checked value must be a non-null Boolean held in a MutableState, or the
                // casts throw.
                return (toggleState.checked as MutableState<*>).value as Boolean
            }
            13 -> {
                // The source may be null. In that case hide() is skipped and Unit is still returned.
                val sizeOfTransformerRegistry = source as SoftwareKeyboardController?
                sizeOfTransformerRegistry?.hide()
                return Unit
            }
            14 -> {
                val sessionState = source as SessionState
                return sessionState.current
            }
            15 -> {
                val sizeOfTransformerRegistry0 = source as ContentFragment
                // This yields null when the fragment has no activity or the activity has no
                // window. Otherwise it yields the status bar color as an Int.
                return ((sizeOfTransformerRegistry0.activity?.window)?.statusBarColor)
            }
            16 -> {
                val builder = source as ContentBuilder
                return BuiltContent(builder.factory.create(builder.input))
            }
            17 -> {
                val sizeOfTransformerRegistry1 = source as DialogController
                // onDismiss() returns a function, and that function is called straight away.
                sizeOfTransformerRegistry1.onDismiss().invoke()
                return Unit
            }
            18 -> {
                val dialogActions = source as DialogActions
                // A null onClose means nothing happens, but Unit is still returned.
                dialogActions.onClose?.invoke()
                return Unit
            }
            19 -> {
                val visibilityState = source as VisibilityState
                // The visible value must be a non-null Boolean, or the cast throws.
                return visibilityState.visible.value as Boolean
            }
            20 -> {
                val sizeOfTransformerRegistry2 = source as ConfigProvider
                // The provider's result must be a Config, and only its value is returned.
                return (sizeOfTransformerRegistry2.get() as Config).value
            }
            21 -> {
                val n = source as PrefsRepository
                // Every call returns the preferences stored under this one file name.
                return n.context.getSharedPreferences("DefaultPrefsRepository", Context.MODE_PRIVATE)
            }
            22 -> {
                val storeHolder = source as StoreHolder
                return storeHolder.store.read()
            }
            23 -> {
                val formController = source as FormController
                formController.actions.send(FormAction.DEFAULT)
                return Unit
            }
            24 -> {
                val formState = source as FormState
                // A null state gives false, and the result is true only when the payload is a
                // PendingPayload.
                val value = (formState.flow as StateFlow<*>).value as FlowState?
                return value?.payload is PendingPayload
            }
            25 -> {
                val confirmController = source as ConfirmController
                val event = ConfirmEvent.DEFAULT
                // With no onEvent callback set, the event is dropped.
                confirmController.callbacks.onEvent?.invoke(event)
                return Unit
            }
            26 -> {
                val sheetActivity = source as FinancialConnectionsSheetActivity
                // The dispatch always passes SheetAction.DEFAULT and the constant 6, with the
                // activity's view model.
                EventDispatcher.dispatch(sheetActivity.viewModel, SheetAction.DEFAULT, 6)
                return Unit
            }
            27 -> {
                val sheetFragment = source as SheetFragment
                // This is the same null-tolerant status bar lookup as kind 15, applied to a
                // SheetFragment.
                return ((sheetFragment.activity?.window)?.statusBarColor)
            }
            28 -> {
                val stateFlow = source as StateFlow<*>
                // This returns a snapshot of the flow's current value, which may be null.
                return stateFlow.value
            }
            else -> {
                val inputView = source as InputView
                // Any kind not listed above, including negatives, ends here and asks the binding's
                // input view for focus.
                inputView.`getViewBinding$payments_core_release`().input.requestFocus()
                return Unit
            }
        }
    }
}

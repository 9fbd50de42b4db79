/*
 * Bundles twenty-nine small callbacks into one function object whose branch is picked by an
 * integer fixed at construction, with the two captured values and the single argument cast
 * differently in each branch. Branches 0 and 1 work as a pair: the first inflates a binding and
 * stores it on the root view under R.id.view_binding_tag, and the second reads that tag back from
 * the same view. The other branches are independent of each other: they attach or detach observers
 * and callbacks, forward scroll and touch values, settle a future from a result, or drain a closed
 * channel. Most branches return Unit, and the rest return whatever object their last call builds.
 */
package app.ui.lambdas

import C1.d_2
import C1.q_2

import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupPositionProvider

import Q0.K_2

import V3.D_2
import V3.H_2


import android.content.Context
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.ComposeNavigator

import d1.V_2
import d1.W_2

import f0.b0_2

import g0.e0_2
import g0.f0_2
import g0.h0_2
import g0.l0_2

import g1.P_2
import g1.U_2
import g1.d1_2
import g1.e1_2

import h0.w0
import androidx.compose.foundation.ScrollState

import i0.I0_2
import i0.j1_2
import androidx.compose.foundation.gestures.ScrollScope

import java.util.concurrent.CancellationException

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.viewbinding.ViewBinding
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import kotlin.jvm.internal.Lambda
import com.ralvevel.ralvevel_app.R
import kotlinx.coroutines.CoroutineScope

/**
 * The three fields are immutable, so one instance always runs the same branch; any skillToExpand
 * outside 0..28, negatives included, falls into the final else branch.
 */
class SwitchingLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val skillToExpand: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each branch casts p1 and the captures to the types it expects, so a mismatched pairing
     * throws ClassCastException instead of returning a value; branches 2, 3, 8, 9 and 16 through
     * 22 never read p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (skillToExpand) {
            0 -> {
                val context = p1 as Context

                // Prefer the fragment's inflater, else one from the context
                val inflater: LayoutInflater = (firstCapture as Fragment?)?.layoutInflater
                    ?: LayoutInflater.from(context)

                // The FrameLayout is only a parent to inflate against; with attachToParent false
                // the returned view is not added to it.
                val root = FrameLayout(context)

                val blockedBinding = (secondCapture as (LayoutInflater, ViewGroup, Boolean) -> Any?)
                    .invoke(inflater, root, false) as ViewBinding
                val view = blockedBinding.root
                // Storing the binding under this key is what lets branch 1 find it later from the
                // bare view.
                view.setTag(R.id.view_binding_tag, blockedBinding)
                return view
            }

            1 -> {
                val root = p1 as View
                // getTag returns whatever branch 0 stored, so a view that branch 0 did not produce
                // throws here or casts null.
                val binding = root.getTag(R.id.view_binding_tag) as ViewBinding
                (root as? ViewGroup)?.let { parent ->
                    val parentFm = (firstCapture as Fragment?)?.childFragmentManager
                        ?: (secondCapture as Context as? FragmentActivity)?.supportFragmentManager

                    // parentFm can still be null when there is no fragment and the context is not
                    // a FragmentActivity; it is passed on as is.
                    q_2.h(parent, d_2(parentFm, 0))
                }
                return Unit
            }

            2 -> {
                // then() keeps p1's elements first and appends secondCapture's, so swapping the
                // operands would change the chain order.
                val modifier = (p1 as Modifier).then(secondCapture as Modifier)
                val layoutNode = firstCapture as androidx.compose.ui.node.a_2
                layoutNode.W(modifier)
                return Unit
            }

            3 -> {
                val popup = firstCapture as D1.I_2
                popup.setPositionProvider(secondCapture as PopupPositionProvider)
                // The provider is set before m() runs, so m() sees the new provider.
                popup.m()
                return D1.m()
            }

            4 -> {
                val offset = (secondCapture as K0.o_2).n
                (p1 as V_2).c(firstCapture as W_2, 0, 0, offset)
                return Unit
            }

            5 -> {
                val layout = p1 as V_2
                val offset = (secondCapture as Q0.n).n
                // Same shape as branch 6, differing only in which capture type the offset field is
                // read from.
                V_2.j(layout, firstCapture as W_2, 0, 0, offset, 4)
                return Unit
            }

            6 -> {
                val layout = p1 as V_2
                val offset = (secondCapture as K_2).x
                V_2.j(layout, firstCapture as W_2, 0, 0, offset, 4)
                return Unit
            }

            7 -> {
                val navOptions = p1 as H_2

                val anim = navOptions.a
                // Both fields of navOptions.a are zeroed on every call, whether or not the
                // destination is a graph.
                anim.e = 0
                anim.f = 0
                val destination = firstCapture as NavDestination

                if (destination is NavGraph) {
                    // Pop up to the start destination only when no entry of the hierarchy matches
                    var matched = false
                    for (entry in destination.hierarchy) {
                        // secondCapture is read again on each pass, so the current entry comes
                        // from the controller as it is now.
                        val currentEntry = (secondCapture as D_2).currentBackStackEntry
                        if (entry == currentEntry?.destination) {
                            matched = true
                            break
                        }
                    }
                    if (!matched) {
                        navOptions.d = (secondCapture as D_2).graph.findStartDestination().id
                        // PopUpToBuilder leaves inclusive at its default of false and only
                        // saveState is turned on, so the start destination itself stays and saved
                        // state is kept.
                        navOptions.f = false
                        val builder = PopUpToBuilder()
                        builder.saveState = true
                        navOptions.f = builder.inclusive
                        navOptions.g = builder.saveState
                    }
                }

                return Unit
            }

            8 -> {
                val navController = firstCapture as D_2
                val owner = secondCapture as LifecycleOwner
                // Skipping an identical owner keeps the same observer from being added twice;
                // otherwise the observer is taken off the previous owner's lifecycle before it is
                // added to the new one.
                if (owner != navController.o) {
                    val observer = navController.s
                    navController.o?.lifecycle?.removeObserver(observer)
                    navController.o = owner
                    owner.lifecycle.addObserver(observer)
                }
                return D1.m()
            }

            9 -> {
                return Bb.c_2(firstCapture as MutableState<*>, secondCapture as ComposeNavigator, 4)
            }

            10 -> {
                val throwable = p1 as Throwable?
                val completer = firstCapture as CallbackToFutureAdapter.Completer<Any?>
                // A null throwable means success, and only then is the value from secondCapture
                // read and delivered.
                if (throwable != null) {
                    // Coroutine cancellation on the JVM raises this same java.util.concurrent
                    // type, so cancelled work settles the future as cancelled rather than as
                    // failed.
                    if (throwable is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    completer.set((secondCapture as df.F_2).M())
                }
                return Unit
            }

            11 -> {
                val event = p1 as MotionEvent
                val filter = secondCapture as a1.w_2
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // The result of the first event decides whether the stream is dispatched
                    val outcome = filter.a
                    (firstCapture as O4.s_2).c = if (outcome.invoke(event) as Boolean) a1.u_2.Dispatching else {
                        a1.u_2.NotDispatching
                    }
                } else {
                    // Later events still go through the filter, but their result is dropped, so
                    // the value set on ACTION_DOWN holds until the next down.
                    val outcome = filter.a
                    outcome.invoke(event)
                }
                return Unit
            }

            12 -> {
                // The index is not range checked; an index outside the list throws
                // IndexOutOfBoundsException from get.
                val index = (p1 as Number).toInt()
                val element = (secondCapture as List<*>)[index]
                return (firstCapture as (Any?) -> Any?).invoke(element)
            }

            13 -> {
                val offset = (secondCapture as f0.y_2).c.g()
                (p1 as V_2).c(firstCapture as W_2, 0, 0, offset)
                return Unit
            }

            14 -> {
                val segment = p1 as f0_2
                val sizeMap = (firstCapture as f0.n).d
                // A segment state with no entry in the map counts as size 0L, so a missing initial
                // state animates from 0L to the target size.
                val initialState = sizeMap[segment.a()] as MutableState<*>?
                val begin = if (initialState != null) (initialState.value as z1.k_2).a else 0L
                val targetState = sizeMap[segment.c()] as MutableState<*>?
                val end = if (targetState != null) (targetState.value as z1.k_2).a else 0L
                val sizeTransform = (secondCapture as f0.m).b.value as b0_2?
                if (sizeTransform != null) {
                    val anim = sizeTransform.a.invoke(z1.k_2(begin), z1.k_2(end)) as FiniteAnimationSpec<*>?
                    if (anim != null) {
                        return anim
                    }
                }
                // Reached when there is no transform or the transform returns null for this pair
                // of sizes.
                return g0.e_2.p(0.0f, null, 7)
            }

            15 -> {
                val index = (p1 as Number).toInt()
                val element = (secondCapture as List<*>)[index]
                return (firstCapture as (Any?) -> Any?).invoke(element)
            }

            16 -> {
                val transition = firstCapture as g0.K_2
                val animation = secondCapture as g0.H_2
                // b.value is set to true only after the animation has been passed to transition.a,
                // and the returned object is built from the same pair.
                transition.a.d(animation)
                transition.b.value = true
                return Bb.c_2(transition, animation, 8)
            }

            17 -> {
                val parent = firstCapture as l0_2
                val child = secondCapture as l0_2
                // Branches 17 and 19 add the child to different lists (i and h) of the parent;
                // branch 18 changes nothing before building its result.
                parent.i.add(child)
                return Bb.c_2(parent, child, 9)
            }

            18 -> {
                return Bb.c_2(firstCapture as l0_2, secondCapture as e0_2, 10)
            }

            19 -> {
                val parent = firstCapture as l0_2
                val child = secondCapture as h0_2
                parent.h.add(child)
                return Bb.c_2(parent, child, 11)
            }

            20 -> {
                val context = firstCapture as Context
                val callbacks = secondCapture as P_2
                // Registration goes to the application context, not to the context passed in.
                context.applicationContext.registerComponentCallbacks(callbacks)
                return Bb.c_2(context, callbacks, 12)
            }

            21 -> {
                val clock = firstCapture as U_2
                val callback = secondCapture as g1.V_2
                // Removal from g happens under the lock on clock.e, so it does not interleave with
                // other code holding that same lock.
                synchronized(clock.e) {
                    clock.g.remove(callback)
                }
                return Unit
            }

            22 -> {
                ((firstCapture as g1.W_2).b as Choreographer).removeFrameCallback(secondCapture as g1.V_2)
                return Unit
            }

            23 -> {
                val args = p1 as g1.m
                val composition = firstCapture as e1_2
                // When c is set, the call does nothing and the new content is not even stored.
                if (!composition.c) {
                    val lifecycle = args.a.lifecycle
                    val content = secondCapture as ComposableLambda
                    composition.e = content
                    // On the first call the lifecycle is recorded and the composition observes it,
                    // and b.j is not called then; from then on, content is passed to b.j only once
                    // the lifecycle is at least CREATED, and otherwise it is just stored in e.
                    if (composition.d == null) {
                        composition.d = lifecycle
                        lifecycle.addObserver(composition)
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        composition.b.j(composableLambdaInstance(-2000640158, true, d1_2(composition, content, 1)))
                    }
                }
                return Unit
            }

            24 -> {
                val layout = p1 as ContentDrawScope
                // drawContent() runs on the layout before the placement call.
                layout.drawContent()
                S0.d_2.u(layout, firstCapture as Path, secondCapture as Brush, 0.0f, null, 60)
                return Unit
            }

            25 -> {
                val layoutList = p1 as SemanticsPropertyReceiver
                // Marking the node as a traversal group comes before the scroll properties, which
                // all go onto the same receiver.
                layoutList.set(SemanticsProperties.IsTraversalGroup, true)
                val scrollState = firstCapture as ScrollState
                // The two w0 calls differ only in their second argument, one value for each end of
                // the range.
                val range = ScrollAxisRange(w0(scrollState, 0), w0(scrollState, 1))
                layoutList.set(SemanticsProperties.VerticalScrollAxisRange, range)
                val scrollAction = D1.r_2(secondCapture as CoroutineScope, scrollState, 6)
                // A null label means the ScrollBy action carries no custom description.
                layoutList.set(SemanticsActions.ScrollBy, AccessibilityAction(null, scrollAction))
                return Unit
            }

            26 -> {
                (firstCapture as a1.g_2).a.trySend(secondCapture as i0.m)
                return Unit
            }

            27 -> {
                val screenOffset = (p1 as P0.c_2).a
                val connection = firstCapture as I0_2
                // With d set, the offset is negated going in and coming out
                val adjustedOffset = if (connection.d) P0.c_2.h(screenOffset, -1.0f) else screenOffset
                // The third argument 2 is passed through unchanged, whatever d is.
                val parsedOffset = connection.a(secondCapture as ScrollScope, adjustedOffset, 2)
                return P0.c_2(if (connection.d) P0.c_2.h(parsedOffset, -1.0f) else parsedOffset)
            }

            28 -> {
                val state = firstCapture as j1_2
                // The pending value is cleared before the callback runs, so anything the callback
                // adds to e survives; for example, e = 12.5 gives the callback 12.5 and leaves e
                // at 0 unless the callback writes it again.
                val pending = state.e
                state.e = 0.0f
                (secondCapture as (Float) -> Any?).invoke(pending)
                return Unit
            }

            else -> {
                val throwable = p1 as Throwable?
                (firstCapture as (Throwable?) -> Unit).invoke(throwable)
                val update = secondCapture as i2.f0_2
                // Closing before draining means no new update can be sent, so the loop empties
                // everything that was queued and then tryReceive yields null.
                update.c.close(throwable)
                // Fail every pending update that is still queued
                do {
                    val pending = update.c.tryReceive().getOrNull()
                    if (pending != null) {
                        val message = pending as i2.b0_2
                        val cause = throwable
                            ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        message.b.W(df.s_2(cause, false))
                    }
                } while (pending != null)
                return Unit
            }
        }
    }
}

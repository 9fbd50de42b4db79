/*
 * Drives SwitchingLambda through its kinds one area at a time: view bindings, layout and popups,
 * navigation, disposable effects, frame callbacks, composition, drawing, scrolling and gestures,
 * item keys, transition specs, and pending futures or queues. Each SwitchingLambda is built from
 * two captured values and an integer kind, then invoked with one argument. Every call goes through
 * run, which builds a fresh SwitchingLambda, so no state carries from one call to the next except
 * through the objects passed in. Branches that return a DisposableEffectResult are checked twice:
 * once for what invoking adds and once for what dispose takes back.
 */
package app.ui.lambdas

import android.app.Application
import android.graphics.Bitmap
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavGraph
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navigation
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import app.ui.errors.ComposeHost
import com.ralvevel.ralvevel_app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import java.util.concurrent.ExecutionException
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class SwitchingLambdaTest {
    /**
     * Builds a new SwitchingLambda per call and invokes it once. The argument defaults to null for
     * kinds that take none, and the result comes back untyped, so each test casts it to what its
     * kind yields.
     */
    private fun run(first: Any?, second: Any?, kind: Int, argument: Any? = null) = SwitchingLambda(first, second, kind).invoke(argument)

    /**
     * Only for kinds whose result is a DisposableEffectResult; any other result fails here with a
     * ClassCastException before dispose runs.
     */
    private fun dispose(first: Any?, second: Any?, kind: Int) = (run(first, second, kind) as DisposableEffectResult).dispose()

    @Test
    fun viewBindingBranchesInflateTheBindingAndRemoveItsFragment() {
        // setup() takes the activity to resumed, so the commitNow below runs against a started
        // fragment manager.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Has the shape of a binding's inflate function. It ignores the inflater and the attach
        // flag and returns a binding whose root is a FragmentContainerView with a generated id, so
        // a fragment can later be added to that container by id.
        val inflate = object : (LayoutInflater, ViewGroup, Boolean) -> Any? {
            override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): Any {
                val container = FragmentContainerView(parent.context).apply { id = View.generateViewId() }
                return object : ViewBinding {
                    override fun getRoot() = container
                }
            }
        }
        // Kind 0 takes the inflate function as its second value, null as its first and the
        // activity as argument, and returns the binding's root view.
        val root = run(null, inflate, 0, activity) as View
        // The root carries its own binding under R.id.view_binding_tag.
        assertSame(root, (root.getTag(R.id.view_binding_tag) as ViewBinding).root)
        // The container has to be in the activity's view tree before a fragment can be added to it
        // by id.
        activity.setContentView(root)
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(root.id, Fragment()).commitNow()
        assertNotNull(fragments.findFragmentById(root.id))

        // Kind 1 takes the activity and, as argument, the container root; afterward no fragment is
        // found in that container.
        run(null, activity, 1, root)
        assertNull(fragments.findFragmentById(root.id))
    }

    /**
     * Measures its single 10 dp child under the incoming constraints and reports a fixed 100 by 20
     * layout. During placement it calls run with the given kind and capture, passing the placeable
     * and the placement scope through d1.W_2 and d1.V_2.
     */
    @Composable
    private fun Placed(tag: String, kind: Int, capture: Any) = Layout({ Box(Modifier.size(10.dp).testTag(tag)) }) { measurables, constraints ->
        val placeable = d1.W_2(measurables.single().measure(constraints))
        // run executes inside the placement block, so the branch acts during the placement pass
        // with the scope that places the child.
        layout(100, 20) { run(placeable, capture, kind, d1.V_2(this)) }
    }

    @Test
    fun layoutBranchesSetModifiersPositionPopupsAndPlaceChildren() {
        val node = androidx.compose.ui.node.a_2(object : Modifier.Node() {}, 0)
        run(node, Modifier.testTag("core"), 2, Modifier.size(4.dp))
        // foldIn counts the node's modifier elements: after kind 2 both the test tag and the 4 dp
        // size are on the node, so the count is two.
        assertEquals(2, node.modifier.foldIn(0) { count, _ -> count + 1 })

        // The anchor spans x 10 to 50 and y 20 to 40 in a 200 by 400 window, and the popup content
        // is 30 by 30.
        val popup = D1.I_2(IntRect(10, 20, 50, 40), IntSize(200, 400), LayoutDirection.Ltr, IntSize(30, 30))
        val below = object : PopupPositionProvider {
            override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize) =
                IntOffset(anchorBounds.left, anchorBounds.bottom)
        }
        // Kind 3 asks the provider for a position and stores it on the popup. This provider
        // returns the anchor's left and bottom, which gives IntOffset(10, 40).
        assertTrue(run(popup, below, 3) is DisposableEffectResult)
        assertEquals(IntOffset(10, 40), popup.position)

        // Each Placed child runs a different placement kind. Kinds 5 and 6 get layer blocks that
        // shift x by 30 and 40, while kinds 4 and 13 get captures from K0.o_2 and f0.y_2.
        val host = ComposeHost {
            Column {
                Placed("z", 4, K0.o_2(1f))
                Placed("content", 13, f0.y_2(1f))
                Placed("layer", 5, Q0.n { translationX = 30f })
                Placed("fixed layer", 6, Q0.K_2 { translationX = 40f })
            }
        }
        // Finds a semantics node by its test tag and returns its left edge in root coordinates.
        val left = { tag: String -> host.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot.left }
        // The expected lefts are 0 for the z and content kinds and 30 and 40 for the two layer
        // kinds, so both layer kinds place the child with their block applied.
        assertEquals(listOf(0f, 0f, 30f, 40f), listOf("z", "content", "layer", "fixed layer").map(left))
    }

    @Test
    fun navigationBranchesBuildOptionsFollowTheOwnerAndCompleteTransitions() {
        val context = RuntimeEnvironment.getApplication()
        val navigator = ComposeNavigator()
        // The Compose navigator is added before the graph is set, because composable destinations
        // need it registered to be built.
        val controller = V3.D_2(context).apply { navigatorProvider.addNavigator(navigator) }
        // home is the root start destination, and orders is a nested graph whose own start is
        // list.
        controller.graph = controller.createGraph(startDestination = "home") {
            composable("home") {}
            navigation(startDestination = "list", route = "orders") { composable("list") {} }
        }
        val orders = controller.graph.findNode("orders") as NavGraph
        val options = V3.H_2()
        // Kind 7 takes the nested orders graph and the controller and fills the options builder
        // passed as argument.
        run(orders, controller, 7, options)
        val built = options.build()
        // Both animations come out as 0. The pop target is home, the root graph's start
        // destination, with its state saved.
        assertEquals(listOf(0, 0), listOf(built.enterAnim, built.exitAnim))
        assertEquals(controller.graph.findNode("home")!!.id, built.popUpToId)
        assertTrue(built.shouldPopUpToSaveState())
        // A destination that is not a graph pops nothing.
        val plain = V3.H_2().also { run(controller.graph.findNode("home"), controller, 7, it) }
        assertEquals(-1, plain.d)

        // Two resumed activities act as successive lifecycle owners for the controller.
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Counts the observers on an activity's lifecycle, to show that a change of owner leaves
        // nothing registered on the old one.
        val observers = { activity: ComponentActivity -> (activity.lifecycle as LifecycleRegistry).observerCount }
        val before = observers(first)
        val entry = controller.currentBackStackEntry!!
        // Before any owner is set, the current entry stays at CREATED.
        assertEquals(Lifecycle.State.CREATED, entry.lifecycle.currentState)
        // Kind 8 takes the controller and an activity, returns an effect and makes that activity
        // the controller's lifecycle owner.
        assertTrue(run(controller, first, 8) is DisposableEffectResult)
        assertSame(first, controller.o)
        // The entry follows the owner, short of resumed while its transition runs.
        assertEquals(Lifecycle.State.STARTED, entry.lifecycle.currentState)
        // The owner is switched without disposing the first effect. Because first's observer count
        // is back at its baseline, the switch itself unhooks the old owner.
        run(controller, second, 8)
        assertSame(second, controller.o)
        assertEquals(before, observers(first))

        // Disposing kind 9, given a state holding the entry and the navigator, ends the entry's
        // transition, and the entry then moves on to RESUMED.
        dispose(mutableStateOf(listOf(entry)), navigator, 9)
        assertEquals(Lifecycle.State.RESUMED, entry.lifecycle.currentState)
    }

    @Test
    fun effectBranchesUndoWhatTheyAddWhenDisposed() {
        val infinite = g0.K_2()
        val animation = g0.H_2()
        // Kind 16 adds the animation to infinite and sets infinite.b. Disposing the returned
        // effect removes the animation; the flag is not checked after that.
        val added = run(infinite, animation, 16) as DisposableEffectResult
        assertEquals(listOf(animation), infinite.a)
        assertTrue(infinite.b.value)
        added.dispose()
        assertTrue(infinite.a.isEmpty())

        val parent = g0.l0_2()
        val child = g0.l0_2()
        val state = g0.h0_2()
        // Kinds 17 and 19 each add their value to its own collection on parent, and each returns
        // an effect that removes only what it added.
        val childAdded = run(parent, child, 17) as DisposableEffectResult
        val stateAdded = run(parent, state, 19) as DisposableEffectResult
        assertEquals(listOf(child), parent.i.toList())
        assertEquals(listOf(state), parent.h.toList())
        childAdded.dispose()
        stateAdded.dispose()
        assertTrue(parent.i.isEmpty() && parent.h.isEmpty())
        // The state is put back by hand so kind 18 has something to remove. Kind 18 reaches the
        // state through the e0_2 holder's a field, and disposing takes it out of parent.
        parent.h.add(state)
        dispose(parent, g0.e0_2().apply { a = state }, 18)
        assertTrue(parent.h.isEmpty())

        val application = RuntimeEnvironment.getApplication()
        // The map starts with one entry, so a trim can be seen to clear it.
        val cache = mutableMapOf<Any?, Any?>("icon" to 1)
        // Kind 20 registers a callback on the application that empties the cache on a memory trim,
        // and the returned effect unregisters it.
        val registered = run(application, g1.P_2(cache), 20) as DisposableEffectResult
        // onTrimMemory(10) reaches the registered callback, which clears the map.
        application.onTrimMemory(10)
        assertTrue(cache.isEmpty())
        // The map is refilled after the first trim. Because dispose unregistered the callback, the
        // second trim leaves this value in place.
        cache["icon"] = 2
        registered.dispose()
        application.onTrimMemory(10)
        assertEquals(mapOf<Any?, Any?>("icon" to 2), cache)
    }

    @Test
    fun frameBranchesRemoveCallbacksAndTheCompositionBranchSetsContentOnceCreated() {
        val clock = g1.U_2()
        val frames = mutableListOf<String>()
        val waiting = g1.V_2 { frames += "waiting" }
        clock.g += waiting
        // Kind 21 takes the waiting callback back off clock.g, which leaves the list empty.
        run(clock, waiting, 21)
        assertTrue(clock.g.isEmpty())

        val choreographer = Choreographer.getInstance()
        val removed = g1.V_2 { frames += "removed" }
        // Two callbacks are posted, and kind 22 removes only the one it is given from the
        // Choreographer passed through g1.W_2.
        choreographer.postFrameCallback(removed)
        choreographer.postFrameCallback(g1.V_2 { frames += "kept" })
        run(g1.W_2(choreographer), removed, 22)
        // Robolectric's main looper is paused, so idling it for 100 ms lets the pending frame run;
        // only the kept callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("kept"), frames)

        // An applier over Unit whose operations do nothing, which is enough for a Composition
        // whose content emits no nodes.
        val applier = object : AbstractApplier<Unit>(Unit) {
            override fun insertTopDown(index: Int, instance: Unit) = Unit
            override fun insertBottomUp(index: Int, instance: Unit) = Unit
            override fun remove(index: Int, count: Int) = Unit
            override fun move(from: Int, to: Int, count: Int) = Unit
            override fun onClear() = Unit
        }
        // The Recomposer is never started, yet setContent still composes the content synchronously
        // on each call.
        val composition = Composition(applier, Recomposer(EmptyCoroutineContext))
        val wrapped = g1.e1_2(g1.e1_2.Original(composition))
        var composed = 0
        // A tracked composable lambda with key 9 that counts how often it is composed.
        val content = composableLambdaInstance(9, true, { _: Composer, _: Int -> composed++ })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val owners = g1.m(activity.get())
        // On the first kind 23 call, the wrapped composition picks up the activity's lifecycle and
        // sets the content, which composes it once.
        run(wrapped, content, 23, owners)
        assertSame(activity.get().lifecycle, wrapped.d)
        assertEquals(1, composed)
        // A second call composes again, so content is set on every call and not only on the first.
        run(wrapped, content, 23, owners)
        assertEquals(2, composed)
        // Destroying the activity disposes both the wrapped composition and the underlying one.
        activity.destroy()
        assertTrue(wrapped.c && composition.isDisposed)
        // Once disposed, kind 23 sets no content, and the count stays at 2.
        run(wrapped, content, 23, owners)
        assertEquals(2, composed)
    }

    @Test
    fun drawBranchDrawsTheContentThenThePath() {
        // A 10 by 10 square path, drawn onto a 20 by 20 bitmap whose shadow canvas records path
        // draws.
        val path = Path().apply { addRect(Rect(0f, 0f, 10f, 10f)) }
        val canvas = android.graphics.Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))
        var contentDrawn = false
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(canvas), Size(20f, 20f)) {
            val scope: DrawScope = this
            // The content draw scope delegates every DrawScope call to the real scope and only
            // records that drawContent ran. Kind 24 gets the path, a red brush and this scope.
            run(path, SolidColor(Color.Red), 24, object : ContentDrawScope, DrawScope by scope {
                override fun drawContent() {
                    contentDrawn = true
                }
            })
        }
        assertTrue(contentDrawn)
        // Exactly one path was drawn, and its paint carries the brush's red.
        assertEquals(1, shadowOf(canvas).pathPaintHistoryCount)
        assertEquals(Color.Red.toArgb(), shadowOf(canvas).getDrawnPathPaint(0).color)
    }

    @Test
    fun scrollAndGestureBranchesScrollSendAndHandOnTheirDeltas() {
        val scrollState = ScrollState(0)
        val host = ComposeHost {
            // The coroutine scope is taken inside composition so the scroll action has a scope to
            // run in.
            val scope: CoroutineScope = rememberCoroutineScope()
            // Kind 25 runs in the semantics block with the scroll state, the scope and the
            // semantics receiver. It adds a traversal group, a vertical scroll range and a
            // ScrollBy action.
            Box(Modifier.size(10.dp).testTag("scroll").semantics { run(scrollState, scope, 25, this) })
        }
        val node = host.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "scroll" }
        assertEquals(true, node.config[SemanticsProperties.IsTraversalGroup])
        assertEquals(0f, node.config[SemanticsProperties.VerticalScrollAxisRange].value(), 0f)
        // ScrollBy with y 40 scrolls through the scope, and idle lets that work finish before the
        // value is read.
        node.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 40f)
        host.idle()
        assertEquals(40, scrollState.value)

        // With unlimited capacity the event is sent without suspending and can be taken with
        // tryReceive.
        val channel = Channel<Any?>(Channel.UNLIMITED)
        val event = i0.m()
        // Kind 26 sends the event into the channel passed through a1.g_2.
        run(a1.g_2(channel), event, 26)
        assertSame(event, channel.tryReceive().getOrNull())

        // Reversed: the delta goes in negated and what is consumed comes out negated.
        val halves = object : ScrollScope {
            override fun scrollBy(pixels: Float) = pixels / 2
        }
        // Worked case: y 10 goes in as -10, halves consumes -5, and negating that gives back 5.
        val consumed = run(i0.I0_2(true, vertical = true), halves, 27, P0.c_2(P0.c_2.pack(0f, 10f))) as P0.c_2
        assertEquals(5f, P0.c_2.y(consumed.a), 0f)

        // Kind 28 hands the 7 held in drag.e to the lambda, and drag.e is 0 afterward.
        val drag = i0.j1_2().apply { e = 7f }
        val deltas = mutableListOf<Float>()
        run(drag, object : (Float) -> Any? {
            override fun invoke(p1: Float): Any? = deltas.add(p1)
        }, 28)
        assertEquals(listOf(7f), deltas)
        assertEquals(0f, drag.e, 0f)

        val touched = mutableListOf<Float>()
        // The filter records every x it sees and accepts only x above 5.
        val filter = a1.w_2 { touched += it.x; it.x > 5 }
        val state = O4.s_2()
        val motion = { action: Int, x: Float -> MotionEvent.obtain(0, 0, action, x, 0f, 0) }
        // A down at x 10 passes the filter, so the state becomes Dispatching.
        run(state, filter, 11, motion(MotionEvent.ACTION_DOWN, 10f))
        assertEquals(a1.u_2.Dispatching, state.c)
        // The move still reaches the filter, which rejects x 1, yet the state stays Dispatching,
        // so only a down changes it.
        run(state, filter, 11, motion(MotionEvent.ACTION_MOVE, 1f))
        assertEquals(a1.u_2.Dispatching, state.c)
        // A new down at x 1 fails the filter and switches the state to NotDispatching.
        run(state, filter, 11, motion(MotionEvent.ACTION_DOWN, 1f))
        assertEquals(a1.u_2.NotDispatching, state.c)
        assertEquals(listOf(10f, 1f, 1f), touched)
    }

    @Test
    fun itemAndTransitionBranchesPickKeysAndSizeSpecs() {
        val key: (Any?) -> Any? = { "key-$it" }
        // Kind 12 applies the key function to the list item at the argument index, so index 1
        // gives key-b.
        assertEquals("key-b", run(key, listOf("a", "b"), 12, 1))
        val type: (Any?) -> Any? = { "type-$it" }
        // Kind 15 does the same with the content-type function, so index 0 gives type-a.
        assertEquals("type-a", run(type, listOf("a", "b"), 15, 0))

        val scope = f0.n()
        // Each state holds two ints packed into a Long, high 32 bits first: 10 and 20 for from, 30
        // and 40 for to.
        scope.d["from"] = mutableStateOf(z1.k_2(10L shl 32 or 20L))
        scope.d["to"] = mutableStateOf(z1.k_2(30L shl 32 or 40L))
        val segment = g0.f0_2(object : Transition.Segment<String> {
            override val initialState = "from"
            override val targetState = "to"
        })
        val seen = mutableListOf<Long>()
        val spec = snap<Any?>()
        // The transform records the packed values it receives and returns the snap spec.
        val transform = f0.b0_2 { from, to -> seen += listOf(from.a, to.a); spec }
        // Kind 14 looks up the states for the segment's initial and target keys in scope.d, passes
        // their values to the transform and returns the transform's spec.
        assertSame(spec, run(scope, f0.m(mutableStateOf(transform)), 14, segment))
        assertEquals(listOf(10L shl 32 or 20L, 30L shl 32 or 40L), seen)
        // When the state holds no transform, kind 14 returns a spring spec.
        assertTrue(run(scope, f0.m(mutableStateOf(null)), 14, segment) is SpringSpec<*>)
    }

    @Test
    fun completerAndDataStoreBranchesEndWhatIsPending() {
        // Reassigned on each future() call, so every run below completes the newest future.
        lateinit var completer: CallbackToFutureAdapter.Completer<Any?>
        // The returned string only tags the future; the completer is captured when getFuture calls
        // the block.
        val future = { CallbackToFutureAdapter.getFuture<Any?> { completer = it; "deferred" } }
        val done = future()
        // A completed deferred as the second value, with a null argument, sets the deferred's
        // value on the future.
        run(completer, df.F_2(CompletableDeferred("value")), 10, null)
        assertEquals("value", done.get())
        val failed = future()
        // With no second value, a Throwable argument that is not a cancellation fails the future,
        // and get wraps it in ExecutionException.
        run(completer, null, 10, IllegalStateException("offline"))
        assertEquals("offline", runCatching { failed.get() }.exceptionOrNull().let { (it as ExecutionException).cause!!.message })
        val cancelled = future()
        // A CancellationException cancels the future instead of failing it, and a later set
        // returns false.
        run(completer, null, 10, CancellationException("gone"))
        assertTrue(cancelled.isCancelled)
        assertFalse(completer.set("late"))

        val queue = Channel<Any?>(Channel.UNLIMITED)
        val update = CompletableDeferred<Any?>()
        // One pending update is queued so the completion branch has something to fail.
        queue.trySend(i2.b0_2(update))
        val ended = mutableListOf<Throwable?>()
        val onComplete: (Throwable?) -> Unit = { ended += it }
        // Kind 99 calls onComplete once with null, closes the queue and fails the pending update
        // with the cancellation message, which leaves the queue empty.
        run(onComplete, i2.f0_2(queue), 99, null)
        assertEquals(listOf<Throwable?>(null), ended)
        assertTrue(queue.isClosedForSend)
        assertEquals("DataStore scope was cancelled before updateData could complete", update.getCompletionExceptionOrNull()!!.message)
        assertFalse(queue.tryReceive().isSuccess)
    }
}

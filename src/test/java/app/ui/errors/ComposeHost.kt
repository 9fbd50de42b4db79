/*
 * Hosts Compose content in a Robolectric activity with its own recomposer, moves time forward in
 * 16 ms frames, and reads the result through the unmerged semantics tree. The init block must
 * finish before any query: it pauses the choreographer, starts the recompose loop, sets the
 * content and idles once. Queries walk the tree from its root. Clicks run a node's OnClick action,
 * then idle so the resulting recomposition shows.
 */
package app.ui.errors

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Shows Compose content in an activity, as an app screen does, and reads it through its semantics. */
class ComposeHost(content: @Composable () -> Unit) {
    /**
     * Declared before init, so setup has already taken the activity to its resumed state when
     * content is set.
     */
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        // Frames run only as the clock moves, so endless animations leave the looper idle between them.
        ShadowChoreographer.setPaused(true)
        // Compose's own main-thread frame clock keeps the choreographer of the first test that used it;
        // this test's choreographer drives the frames instead.
        val context = Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance())
        val recomposer = Recomposer(context)
        // The loop lasts for the host's lifetime and advances only when the main looper runs,
        // which idle drives.
        CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
        // The recomposer is passed as parent, so this composition recomposes on the frame clock
        // set up above.
        activity.setContent(recomposer, content)
        idle()
    }

    /** Lets [millis] of time pass frame by frame, running the frames and tasks due in it. */
    fun idle(millis: Long = 20) = repeat(((millis + 15) / 16).toInt()) {
        // State written outside a composition reaches it through apply notifications, which Compose's own
        // main-thread dispatcher sends; an earlier test may have left that dispatcher waiting on a dropped task.
        Snapshot.sendApplyNotifications()
        // Each repeat advances 16 ms, and the repeat count rounds millis up to whole frames. The
        // default 20 gives (20 + 15) / 16 = 2 frames; 1000 gives 63.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** The view that Compose draws into. */
    val composeView: View
        get() {
            var view: View = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // Follows each first child down from the content frame; any view on the way that is
            // not a ViewGroup fails the cast.
            while (view !is ViewRootForTest) view = (view as ViewGroup).getChildAt(0)
            return view
        }

    /**
     * Unmerged, so texts inside buttons stay separate nodes instead of folding into their
     * clickable parent.
     */
    val root: SemanticsNode get() = (composeView as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    /**
     * Preorder lists a node, then each child's subtree in order; texts and lookups follow this
     * order.
     */
    fun nodes(node: SemanticsNode = root): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /**
     * Returns the first node in preorder whose text matches exactly; no match throws.
     */
    fun node(text: String): SemanticsNode = nodes().first { n ->
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
    }

    /** Clicks the clickable node that holds [text]. */
    fun click(text: String) = click(node(text))

    /** Clicks [node], or the clickable node that holds it. */
    fun click(node: SemanticsNode) {
        var clicked: SemanticsNode? = node
        // Climbs to the nearest ancestor that has a click action; if none has one, clicked ends as
        // null and the next line throws.
        while (clicked != null && SemanticsActions.OnClick !in clicked.config) clicked = clicked.parent
        clicked!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}

/*
 * Links Compose to Android: a cache cleared on memory and configuration events, frame callbacks
 * and a clock tied to the Choreographer, and a composition that follows its owner's lifecycle.
 */
package g1

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.view.Choreographer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Drops the images an app's compositions keep (cache) when the configuration changes or memory runs low. */
class P_2(@JvmField val a: MutableMap<Any?, Any?>) : ComponentCallbacks2 {
    /**
     * Every configuration change empties the whole map, whatever changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) = a.clear()

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = a.clear()

    /**
     * Any trim level clears everything; the level is not read.
     */
    override fun onTrimMemory(level: Int) = a.clear()
}

/** The main thread's dispatcher: g holds the frame callbacks waiting for the next frame, guarded by e. */
class U_2 {
    @JvmField val e = Any()

    @JvmField val g = ArrayList<Choreographer.FrameCallback>()
}

/** A frame callback that hands the frame's time on to onFrame. */
class V_2(private val onFrame: (Long) -> Unit) : Choreographer.FrameCallback {
    /**
     * The Choreographer calls this once for each frame requested, with the frame's time in
     * nanoseconds.
     */
    override fun doFrame(frameTimeNanos: Long) = onFrame(frameTimeNanos)
}

/** The frame clock of the choreographer b (Compose's AndroidUiFrameClock). */
class W_2(@JvmField val b: Choreographer) : MonotonicFrameClock by AndroidUiFrameClock(b)

/** The owners a view tree offers its compositions: a is its lifecycle's owner. */
class m(@JvmField val a: LifecycleOwner)

/**
 * A composition that waits for its owner's lifecycle before it takes its content, and is disposed with it
 * (Compose's wrapped composition): b is the composition, c whether it is disposed, d the lifecycle it
 * observes and e its last content.
 */
class e1_2(@JvmField val b: Original) : LifecycleEventObserver {
    @JvmField var c = false

    @JvmField var d: Lifecycle? = null

    @JvmField var e: ComposableLambda? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // On destroy, c is set before disposing, so the content wrapper stops invoking content and
        // a later create cannot set content again.
        if (event == Lifecycle.Event.ON_DESTROY) {
            c = true
            b.composition.dispose()
        } else if (event == Lifecycle.Event.ON_CREATE && !c) {
            // Sets the last content under a fixed key, wrapped so that it draws only while the
            // composition is not disposed; with no content yet, nothing happens, and other events
            // are ignored.
            e?.let { b.j(composableLambdaInstance(-2000640158, true, d1_2(this, it, 1))) }
        }
    }

    /** The composition that the content is set on. */
    class Original(@JvmField val composition: Composition) {
        @Suppress("UNCHECKED_CAST")
        fun j(content: ComposableLambda) = composition.setContent(content as @Composable () -> Unit)
    }
}

/** The content of a wrapped composition: the given content, while the composition is not disposed. */
class d1_2(private val composition: e1_2, private val content: ComposableLambda, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Read on every call, so once c is set the given content is no longer invoked.
        if (!composition.c) content.invoke(composer, changed)
    }
}

/*
 * A Renderer owns a registry whose entry map callers fill and mark dirty; refresh hands that map
 * to onRefresh only when dirty was set. RenderSession pairs a renderer with a tag, and
 * RenderCallback holds an adapter.
 */
package app.render

import app.bridge.CallbackAdapter

/** A render result for one entry. */
class RenderEvent(private val id: Any?, private val result: Any?) {
    fun id() = id

    fun result() = result
}

/** The rendered entries by id. */
class RenderEntries {
    @JvmField
    val map = HashMap<Any?, Any?>()
}

class RenderRegistry {
    @JvmField
    val entries = RenderEntries()
}

/** Draws the registry's entries again (onRefresh) when they changed. */
class Renderer(private val onRefresh: (Map<Any?, Any?>) -> Unit) {
    @JvmField
    val registry = RenderRegistry()

    @JvmField
    var dirty = false

    fun refresh() {
        if (dirty) {
            // Cleared before the callback, so a refresh from inside onRefresh does nothing unless
            // dirty is set again.
            dirty = false
            onRefresh(registry.entries.map)
        }
    }
}

/** A render session: its renderer and the tag of the last result. */
class RenderSession(@JvmField val renderer: Renderer) {
    @JvmField
    var tag: String? = null
}

/** Hands render results to the session that the adapter holds. */
class RenderCallback(@JvmField val adapter: CallbackAdapter)

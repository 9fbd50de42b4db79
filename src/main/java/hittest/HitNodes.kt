/*
 * Keeps a tree of pointer hit targets and sends each pointer event down it in a fixed order. For
 * each event, buildCache must run first: it fills every node's relevant list with the changes of
 * the pointers that node holds. The two dispatch methods read that list, and a node whose list is
 * empty receives no pass, and neither does anything below it. cleanUpHits runs last: it drops
 * released pointers and nodes left with none, and clears the lists so stale changes are never sent
 * again. NodeList is the growable array each node keeps its children in.
 */
package hittest

import androidx.collection.LongSparseArray
import androidx.collection.MutableLongList
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.layout.LayoutCoordinates
import gesture.PointerEventBatch
import androidx.compose.ui.node.PointerInputModifierNode

/** A node of the pointer hit path: its children, each a target the pointers went through. */
open class HitNodeParent(kind: Int) {
    /**
     * Holds HitNode children; every cast and forEach in this file treats its entries as HitNode.
     */
    @JvmField val children = NodeList()

    /** Lets each child keep the changes of its pointers; true if any child has some. */
    open fun buildCache(changes: LongSparseArray<PointerInputChange>, coordinates: LayoutCoordinates, event: PointerEventBatch, isInBounds: Boolean): Boolean {
        var changed = false
        // The call comes before || so every child builds its cache even after an earlier child has
        // returned true.
        children.forEach<HitNode> { changed = it.buildCache(changes, coordinates, event, isInBounds) || changed }
        return changed
    }

    /** Drops the pointers that went up, and the children left with none. */
    open fun cleanUpHits(event: PointerEventBatch) {
        // Walks backwards so removeAt's shift never skips the child after a removed one.
        for (i in children.size - 1 downTo 0) {
            val child = children.content[i] as HitNode
            child.cleanUpHits(event)
            // The child is dropped only after its own cleanup, so the pointers that just went up
            // are already gone from it.
            if (child.pointerIds.isEmpty()) children.removeAt(i)
        }
    }
}

class HitNode(@JvmField val target: PointerInputModifierNode) : HitNodeParent(0) {
    @JvmField var retained = false
    /**
     * Ids of the pointers that hit this target; cleanUpHits removes each one whose pointer is
     * missing from the event or no longer pressed.
     */
    @JvmField val pointerIds = MutableLongList()
    /**
     * This event's changes for the pointers in pointerIds; buildCache fills it and cleanUpHits
     * empties it.
     */
    private val relevant = ArrayList<PointerInputChange>()

    override fun buildCache(changes: LongSparseArray<PointerInputChange>, coordinates: LayoutCoordinates, event: PointerEventBatch, isInBounds: Boolean): Boolean {
        // Cleared first so changes from the previous event do not linger.
        relevant.clear()
        // A pointer with no change in this event adds nothing.
        pointerIds.forEach { id -> changes.get(id)?.let { relevant.add(it) } }
        val childChanged = super.buildCache(changes, coordinates, event, isInBounds)
        return relevant.isNotEmpty() || childChanged
    }

    fun dispatchMainEventPass(event: PointerEventBatch, isInBounds: Boolean): Boolean {
        // With no relevant changes this node and its whole subtree get no events.
        if (relevant.isEmpty()) return false
        // Initial goes to this node before its children and Main after them, so ancestors see
        // Initial first and descendants see Main first.
        target.onPointerEvent(PointerEvent(relevant), PointerEventPass.Initial, IntSize.Zero)
        children.forEach<HitNode> { it.dispatchMainEventPass(event, isInBounds) }
        target.onPointerEvent(PointerEvent(relevant), PointerEventPass.Main, IntSize.Zero)
        return true
    }

    fun dispatchFinalEventPass(event: PointerEventBatch): Boolean {
        if (relevant.isEmpty()) return false
        // Final runs parent before children, like Initial; both dispatch methods ignore their
        // children's return values.
        target.onPointerEvent(PointerEvent(relevant), PointerEventPass.Final, IntSize.Zero)
        children.forEach<HitNode> { it.dispatchFinalEventPass(event) }
        return true
    }

    override fun cleanUpHits(event: PointerEventBatch) {
        // Backwards again, for the same reason as in the parent's loop.
        for (i in pointerIds.size - 1 downTo 0) {
            val change = event.changes.get(pointerIds[i])
            if (change == null || !change.pressed) pointerIds.removeAt(i)
        }
        // Emptied so a dispatch without a new buildCache sends nothing.
        relevant.clear()
        super.cleanUpHits(event)
    }
}

/** The children of a hit path node, in the order they were added. */
class NodeList {
    /**
     * Starts with 16 slots; only the first size of them hold children.
     */
    @JvmField var content = arrayOfNulls<Any?>(16)
    @JvmField var size = 0

    fun add(node: Any) {
        // When full, capacity doubles: the 17th add grows 16 slots to 32 and copies the old
        // entries over.
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = node
    }

    fun removeAt(index: Int) {
        // Shifts later entries left by one, e.g. with size 3 removeAt(0) moves 2 entries.
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        // Nulls the freed last slot so the array no longer references the removed node.
        content[--size] = null
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <T> forEach(action: (T) -> Unit) {
        // Visits indexes 0 to size - 1 in insertion order and never touches the spare capacity.
        for (i in 0 until size) action(content[i] as T)
    }
}

/*
 * Scrolls a ScrollScope along one axis: a hands scrollBy only the part of the offset that vertical
 * selects, then returns the consumed amount on that same axis.
 */
package i0

import androidx.compose.foundation.gestures.ScrollScope

/**
 * A scrollable's scrolling (Compose's ScrollingLogic): a scrolls scope along its axis by a packed offset and
 * gives back what was consumed; d reverses the direction, which its callers apply.
 */
class I0_2(@JvmField val d: Boolean, private val vertical: Boolean) {
    fun a(scope: ScrollScope, offset: Long, source: Int): Long {
        val consumed = scope.scrollBy(if (vertical) P0.c_2.y(offset) else P0.c_2.x(offset))
        // The other axis always reports 0, e.g. vertical with 12 consumed gives pack(0f, 12f).
        return if (vertical) P0.c_2.pack(0f, consumed) else P0.c_2.pack(consumed, 0f)
    }
}

/** A drag whose delta e is handed on at the next frame. */
class j1_2 {
    @JvmField var e = 0f
}

/** An event of a drag that its gesture's channel carries. */
class m

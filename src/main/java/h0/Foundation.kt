/*
 * Reads the ScrollState again on every call, so callers always get the current figure; any kind
 * other than 0 reads maxValue.
 */
package h0

import androidx.compose.foundation.ScrollState

/** A scroll state's position (kind 0) or its largest position (kind 1). */
class w0(private val state: ScrollState, private val kind: Int) : () -> Float {
    override fun invoke(): Float = (if (kind == 0) state.value else state.maxValue).toFloat()
}

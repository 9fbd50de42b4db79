/*
 * Supplies float spring specs for a vector animation, one per dimension, all sharing one damping
 * ratio and stiffness.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package M

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec

/** A spring for each dimension, each with that dimension's visibility threshold. */
class u0(private val dampingRatio: Float, private val stiffness: Float, private val threshold: AnimationVector) : g0.t_2 {
    /**
     * Each call builds a new FloatSpringSpec. i selects that dimension's threshold, so i must be
     * below the threshold vector's size.
     */
    override fun get(i: Int): FloatAnimationSpec = FloatSpringSpec(dampingRatio, stiffness, threshold[i])
}

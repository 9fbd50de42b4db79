/*
 * Interfaces for animating vectors: one hands out a float spec per dimension, and the other gives
 * a vector animation's timing, values and velocities.
 */
package g0

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec

/** The float animation of each dimension of a vector. */
interface t_2 {
    /**
     * i is the dimension's index within the vector.
     */
    fun get(i: Int): FloatAnimationSpec
}

/** An animation over vectors: whether it is infinite (b), its duration (d), end velocity (g), value (l) and velocity (p). */
interface s0_2 {
    fun b(): Boolean

    /**
     * d, g, l and p all take the start value, target and starting velocity as vectors, so one
     * animation serves any start.
     */
    fun d(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long

    fun g(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun l(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun p(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
}

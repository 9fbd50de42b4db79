package g0

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec

typealias s_2 = AnimationVector

typealias D_2 = FloatAnimationSpec

typealias E_2 = FloatSpringSpec

/** The float animation of each dimension of a vector. */
interface t_2 {
    fun get(i: Int): D_2
}

/** An animation over vectors: whether it is infinite (b), its duration (d), end velocity (g), value (l) and velocity (p). */
interface s0_2 {
    fun b(): Boolean

    fun d(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): Long

    fun g(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2

    fun l(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2

    fun p(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package M

import androidx.compose.animation.core.FloatSpringSpec

/** A spring for each dimension, each with that dimension's visibility threshold. */
class u0(private val dampingRatio: Float, private val stiffness: Float, private val threshold: g0.s_2) : g0.t_2 {
    override fun get(i: Int): g0.D_2 = FloatSpringSpec(dampingRatio, stiffness, threshold[i])
}

/*
 * Combines per-dimension float animations into one vector animation. Each method runs anims.get(i)
 * on dimension i and collects the results into a new vector of initialValue's shape. The dimension
 * count always comes from initialValue, so targetValue and initialVelocity must be at least as
 * large.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package O4

import androidx.compose.animation.core.AnimationVector

/** Animates each dimension of a vector with the float animation that anims gives for it. */
class i_2(private val anims: g0.t_2, private val kind: Int) : g0.s0_2 {
    override fun b() = false

    /**
     * The vector lasts as long as its slowest dimension: durations of 100 and 300 ms give 300 ms.
     * A vector with no dimensions gives 0.
     */
    override fun d(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
        (0 until initialValue.size).maxOfOrNull { anims.get(it).getDurationNanos(initialValue[it], targetValue[it], initialVelocity[it]) } ?: 0L

    override fun g(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        each(initialValue) { anims.get(it).getEndVelocity(initialValue[it], targetValue[it], initialVelocity[it]) }

    /**
     * Every dimension is sampled at the same playTimeNanos, even when its own duration is shorter
     * than the overall one.
     */
    override fun l(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        each(initialValue) { anims.get(it).getValueFromNanos(playTimeNanos, initialValue[it], targetValue[it], initialVelocity[it]) }

    override fun p(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        each(initialValue) { anims.get(it).getVelocityFromNanos(playTimeNanos, initialValue[it], targetValue[it], initialVelocity[it]) }

    /**
     * newVector gives a fresh vector of the same type, so the input vectors are not written to.
     */
    private fun each(like: AnimationVector, value: (Int) -> Float): AnimationVector {
        val out = like.newVector()
        // Each index is used once, and anims must supply a spec for every index below like's size.
        for (i in 0 until like.size) out[i] = value(i)
        return out
    }
}

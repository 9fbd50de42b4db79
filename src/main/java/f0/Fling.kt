/*
 * Decays a fling the way the platform's scroller does: distance and duration grow with the log of
 * speed over a·b, and the value eases out along a quadratic.
 */
package f0

import androidx.compose.animation.core.FloatDecayAnimationSpec
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sign

/** The platform's scroll friction (a). */
object d0_2 {
    @JvmField
    val a = android.view.ViewConfiguration.getScrollFriction()
}

/** A fling that slows down as the platform's does: friction a, physical coefficient b (gravity × pixel density). */
class T_2(private val kind: Int) : FloatDecayAnimationSpec {
    /**
     * a and b must be set before use: both start at 0, and their product divides the speed in
     * deceleration.
     */
    @JvmField var a = 0f
    @JvmField var b = 0f

    override val absVelocityThreshold = 0f

    /**
     * With a·b = 100 and speed 1000: ln(0.35·1000/100) = ln 3.5 ≈ 1.253.
     */
    private fun deceleration(velocity: Float) = ln(INFLEXION * Math.abs(velocity) / (a * b))

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long =
        if (initialVelocity == 0f) 0L else (1_000_000_000.0 * exp(deceleration(initialVelocity) / (DECEL_RATE - 1.0))).toLong()

    override fun getTargetValue(initialValue: Float, initialVelocity: Float) =
        if (initialVelocity == 0f) initialValue
        else initialValue + sign(initialVelocity) * (a * b * exp(DECEL_RATE / (DECEL_RATE - 1.0) * deceleration(initialVelocity))).toFloat()

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val duration = getDurationNanos(initialValue, initialVelocity)
        if (duration == 0L || playTimeNanos >= duration) return getTargetValue(initialValue, initialVelocity)
        val t = playTimeNanos.toFloat() / duration
        // Position eases out as 1 − (1 − t)², where t is the fraction of the duration; at t = 0.5
        // it has covered three quarters of the way.
        return initialValue + (getTargetValue(initialValue, initialVelocity) - initialValue) * (1 - (1 - t) * (1 - t))
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val duration = getDurationNanos(initialValue, initialVelocity)
        if (duration == 0L || playTimeNanos >= duration) return 0f
        // Velocity falls linearly to zero over the duration; past the end, both methods return the
        // resting state.
        return initialVelocity * (1 - playTimeNanos.toFloat() / duration)
    }

    private companion object {
        const val INFLEXION = 0.35f
        val DECEL_RATE = ln(0.78) / ln(0.9)
    }
}

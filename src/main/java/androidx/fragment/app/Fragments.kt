/*
 * Holders for fragment transition pieces: an effect reaches its operation through EffectInfo.
 * Completing it with c adds it to that operation's completed list.
 */
package androidx.fragment.app

/** A fragment operation: c completes one of its effects. */
class FragmentOperation {
    @JvmField
    val completed = ArrayList<Any>()

    fun c(effect: Any) {
        completed.add(effect)
    }
}

/**
 * Links an effect back to the fragment operation it belongs to.
 */
class EffectInfo(@JvmField val a: FragmentOperation)

/** An animation effect of a fragment operation. */
class e_2(@JvmField val c: EffectInfo)

/** A transition's operation: o when it is a pop. */
class o_2(@JvmField val o: Boolean)

/** A fragment taking part in a transition. */
class TransitionFragment(private val fragment: Fragment) {
    fun getEnterTransitionCallback(): androidx.core.app.SharedElementCallback? = fragment.enterTransitionCallback
}

/** A fragment container in a transition: c is its fragment. */
class H0_2(@JvmField val c: TransitionFragment)

/** The transition implementation (a): the platform's. */
object v0 {
    /**
     * Always null, so no transition implementation is supplied here.
     */
    @JvmField
    val a: Any? = null
}

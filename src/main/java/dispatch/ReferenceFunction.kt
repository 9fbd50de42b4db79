/*
 * Adapts calls on a bound receiver to one two-argument function type: the integer kind picks which
 * receiver method runs and how the two arguments are cast for it. Each branch casts the receiver
 * and the arguments to the types that branch needs, so a kind that does not match the receiver
 * fails with a ClassCastException. Branches that only cause effects return Unit, while kinds 1 and
 * 3 and the default branch return a value.
 */
package dispatch

import Ma.D0_2
import Pc.R1_2
import androidx.navigation.navOptions
import jd.m0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReferenceImpl
import mc.U1_2
import yb.J0_2

/**
 * Function reference with two arguments whose target method is selected by [kind].
 */
class ReferenceFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0, 5, 7 and 8 all make the same d call on a Pc.k_2 receiver.
        0 -> {
            val element = p1 as Nd.W_2?
            val value = p2 as String
            (receiver as Pc.k_2).d(element, value)
            Unit
        }
        1 -> {
            val card = p1 as U1_2?
            val continuation = p2 as Continuation<Any?>?
            D0_2.l(receiver as D0_2, card, continuation)
        }
        2 -> {
            val screen = p1 as Ob.L_2
            val fullScreen = p2 as Boolean
            val host = receiver as Ob.y_2
            val navigator = host.p
            // With no navigator set on the host, nothing happens and the branch still returns
            // Unit.
            if (navigator != null) {
                navigator.navigate(screen.a, navOptions(Ob.n(false, fullScreen, navigator)))
            }
            Unit
        }
        3 -> {
            val card = p1 as U1_2?
            val continuation = p2 as Continuation<Any?>?
            val result = (receiver as R1_2).d(card, continuation)
            // A finished result is wrapped as a successful Result, while the suspension marker is
            // passed back unwrapped so the caller can tell that the call has suspended.
            if (result !== COROUTINE_SUSPENDED) Result.success(result) else result
        }
        4 -> {
            val event = p1 as Ja.c_2?
            val selected = p2 as Boolean
            (receiver as Pc.G_2).a(event, selected)
            Unit
        }
        5 -> {
            val element = p1 as Nd.W_2?
            val value = p2 as String
            (receiver as Pc.k_2).d(element, value)
            Unit
        }
        6 -> {
            val item = p1 as J0_2
            val enabled = p2 as Boolean
            val viewModel = receiver as kb.w_2
            Eb.I_2.e(viewModel, kb.t_2(viewModel, enabled, item, null), m0_2(item, 1))
            Unit
        }
        7 -> {
            val element = p1 as Nd.W_2?
            val value = p2 as String
            (receiver as Pc.k_2).d(element, value)
            Unit
        }
        8 -> {
            val element = p1 as Nd.W_2?
            val value = p2 as String
            (receiver as Pc.k_2).d(element, value)
            Unit
        }
        else -> {
            val source = p1 as pf.g_2
            val index = (p2 as Number).toInt()
            val marker = receiver as tf.j_2
            // Only true when j reports false for the index and that element's c() is true. For
            // example, j(3) false with c() true gives true, and that same value is stored in the
            // marker's b before it is returned.
            val value = !source.j(index) && source.i(index).c()
            marker.b = value
            value
        }
    }
}

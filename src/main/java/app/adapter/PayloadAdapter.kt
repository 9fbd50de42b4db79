/*
 * Routes many unrelated callbacks through one class: each constructor stores a role-specific
 * object in target along with a kind code, and each method casts target to the type its role
 * expects before forwarding or computing. The animation methods forward to a wrapped spec, and the
 * loader callbacks report completion or errors to the listener held by target. The state methods
 * read a MutableStateFlow and swap it with compareAndSet, and transform turns field specs into UI
 * elements using the argument object in target. Calling a method whose role doesn't match the
 * constructor used fails with a ClassCastException. Among the methods, kind is read only by get
 * and e.
 */
package app.adapter

import A8.h_2

import Ed.B1
import Ed.C_2
import Ed.F1_2
import Ed.G1_2
import Ed.J1_2
import Ed.J_2
import Ed.M0_2
import Ed.N1_2
import Ed.O1_2
import Ed.O_2
import Ed.Q0_2
import Ed.R0_2
import Ed.S0_2
import Ed.Y1_2
import Ed.b1_2
import Ed.j1_2
import Ed.k2_2
import Ed.m1_2
import Ed.o2_2
import Ed.p2_2
import Ed.r1_2
import Ed.r_2
import Ed.s2_2
import Ed.t0_2
import Ed.u1_2
import Ed.w_2

import G.q0_2

import G4.o_2

import K5.f_2

import M.u0

import Nd.B_2
import Nd.V_2
import Nd.W_2
import Nd.Z_2
import Nd.c0_2
import Nd.e1_2
import Nd.i1_2

import Pc.l0_2
import Pc.m0_2
import Pc.o0_2

import Q6.h4_2

import Yd.i_2

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.view.View

import b2.u_2


import ea.y_2

import f0.T_2
import f0.d0_2

import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import g0.s0_2
import androidx.compose.animation.core.AnimationVector
import g0.t_2

import kotlinx.coroutines.flow.MutableStateFlow

import i0.l_2

import i2.a0_2
import i2.k0_2

import i3.k_2
import androidx.media3.exoplayer.upstream.Loader
import androidx.core.view.WindowInsetsCompat

import io.flutter.plugins.firebase.analytics.g_2

import java.io.IOException
import java.lang.reflect.Method
import java.util.ConcurrentModificationException
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

import k3.e_2

import k5.p_2

import l0.A_2

// One class behind several callback and helper roles; [kind] selects the role and [target] holds its state.
class PayloadAdapter(var target: Any?, val kind: Int) : i_2, t_2, s0_2, g3.c_2, l_2, i3.i_2, k3.t_2, F5.a_2, u_2 {
    /**
     * Held in the companion, so one value is shared by every instance instead of one per object.
     */
    companion object {
        @JvmField
        var cachedMethod: Method? = null
    }

    /**
     * Stores only kind, with a null target; the Boolean has no effect on the instance.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Fixes kind at 14 with a null target; the argument is not kept.
     */
    constructor(context: f_2) : this(null, 14)

    /**
     * Kind 29 holds whatever Dc.b_2 builds from the context with the arguments 5 and false.
     */
    constructor(context: Context) : this(Dc.b_2(context, 5, false), 29)

    /**
     * Kind 2 holds a T_2 whose b grows linearly with sensor.a(), so doubling sensor.a() doubles b;
     * a is always set to d0_2.a.
     */
    constructor(sensor: z1.b_2) : this(T_2(0).also {
        it.a = d0_2.a
        it.b = sensor.a() * 386.0878f * 160.0f * 0.84f
    }, 2)

    constructor(arguments: jc.u_2) : this(arguments, 15)

    /**
     * Chooses the initial target from kind: 11 reuses the shared i0.k_2.b, 12 makes a new flow
     * starting at i2.l0_2.b, 13 makes a new CopyOnWriteArrayList, 20 leaves it null, and any other
     * kind gets ic.f_2(7). For example, kind 12 yields an instance that getState and updateState
     * can use, and updateState always replaces that starting value.
     */
    constructor(kind: Int) : this(
        when (kind) {
            11 -> i0.k_2.b
            12 -> MutableStateFlow<Any?>(i2.l0_2.b)
            13 -> CopyOnWriteArrayList<Any>()
            20 -> null
            else -> ic.f_2(7)
        },
        kind
    )

    /**
     * Kind 6 wraps either u0 or a nested kind-4 spring inside O4.i_2; that wrapper is what d, g, l
     * and p cast target to, so those methods work on kind 6 instances.
     */
    constructor(dampingRatio: Float, stiffness: Float, s: AnimationVector?) : this(O4.i_2(if (s != null) u0(dampingRatio, stiffness, s) else PayloadAdapter(dampingRatio, stiffness), 25), 6)

    /**
     * Kind 4 holds a FloatSpringSpec whose visibility threshold is fixed at 0.01f.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(FloatSpringSpec(dampingRatio, stiffness, 0.01f), 4)

    /**
     * When g2 is set, posts g_2 to the Handler in V1.b, stamped with the elapsedRealtime at
     * posting time, and sets j2 to true even when no Handler is present. When g2 is null, nothing
     * changes.
     */
    override fun a() {
        val adapter = target as e_2
        val size = adapter.g2
        if (size != null) {
            val info = adapter.V1
            val manager = info.b as Handler?
            if (manager != null) {
                val launcher = SystemClock.elapsedRealtime()
                manager.post(g_2(info, size, launcher))
            }
            adapter.j2 = true
        }
    }

    override fun b(): Boolean {
        val adapter = target as O4.i_2
        return false
    }

    override fun c(loadable: k_2, startMs: Long, endMs: Long) {
        val adapter = target as R2.d_2
        // Reads the flag while holding the lock on j3.b_2.b, so the read sees writes made under
        // that same lock. When the flag is false, an IOException wrapping a
        // ConcurrentModificationException goes to the listener and adapter.b() is skipped.
        val loaded = synchronized(j3.b_2.b) { j3.b_2.c }
        if (!loaded) {
            val obj = IOException(ConcurrentModificationException())
            adapter.b.z(obj)
            return
        }
        adapter.b()
    }

    /**
     * Forwards to the wrapped O4.i_2; the same holds for g, l and p.
     */
    override fun d(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        return (target as O4.i_2).d(initialValue, targetValue, initialVelocity)
    }

    override fun e(): Any? {
        // Kind 21 expects an h_2 target; every other kind falls through and needs a Ma.t_2 target
        // whose seven fields feed k5.s_2 in order.
        when (kind) {
            21 -> {
                val adapter2 = target as h_2
                return k5.l_2(adapter2.c as E5.g_2, adapter2.d as O4.s_2)
            }
        }
        val parameters = target as Ma.t_2
        return k5.s_2(parameters.a as n5.d_2, parameters.b as n5.d_2, parameters.c as n5.d_2, parameters.d as n5.d_2, parameters.e as p_2, parameters.f as p_2, parameters.g as O4.s_2)
    }

    override fun f(loadable: k_2, startMs: Long, endMs: Long, flag: Boolean) {
    }

    override fun g(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (target as O4.i_2).g(initialValue, targetValue, initialVelocity)
    }

    /**
     * Kind 4 holds the FloatSpringSpec from the two-float constructor. Every index returns the same target.
     */
    override fun get(i: Int): FloatAnimationSpec {
        return when (kind) {
            4 -> {
                val adapter = target as FloatSpringSpec
                adapter
            }
            else -> {
                val adapter2 = target as FloatAnimationSpec
                adapter2
            }
        }
    }

    /**
     * Does nothing when there are no params. Otherwise the non-null casts throw if either map or
     * any of the four strings is missing. The linked map keeps the order account number, BSB
     * number, name, email, and it is sent only if O4.l_2 finds a non-null o_2 receiver.
     */
    override fun h() {
        val adapter = target as ea.a_2
        val entry = adapter.b.getParams()
        if (entry != null) {
            val billingDetails = (entry.G() as LinkedHashMap<*, *>)["billing_details"] as HashMap<*, *>
            val becsDebit = (entry.G() as LinkedHashMap<*, *>)["au_becs_debit"] as HashMap<*, *>
            val accountNumber = Pair("accountNumber", becsDebit["account_number"] as String)
            val bsbNumber = Pair("bsbNumber", becsDebit["bsb_number"] as String)
            val name = Pair("name", billingDetails["name"] as String)
            val email = Pair("email", billingDetails["email"] as String)
            val details = linkedMapOf(accountNumber, bsbNumber, name, email)
            adapter.getId()
            val context = adapter.a
            val value = O4.l_2(context.b).c as o_2?
            if (value != null) {
                val content2 = y_2(adapter.getId(), details)
                value.m(content2)
            }
        }
    }

    override fun i(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val adapter = target as InsetsAppBarLayout
        // When the view doesn't fit system windows, the stored insets become null, which also
        // turns drawing off.
        var other = if (adapter.getFitsSystemWindows()) insets else null
        // Objects.equals handles a null on either side, so state changes and requestLayout runs
        // only when the kept insets really differ.
        if (!Objects.equals(adapter.g, other)) {
            adapter.g = other
            val w = adapter.statusBarForeground
            // Drawing is enabled only when the status bar foreground is set and the top inset is positive.
            if (!(w != null && (other?.systemWindowInsetTop ?: 0) > 0)) {
                adapter.setWillNotDraw(true)
            } else {
                adapter.setWillNotDraw(false)
            }
            adapter.requestLayout()
        }
        // Returns the incoming insets unchanged, whatever was stored.
        return insets
    }

    // Average visible page size plus spacing, times the page distance, minus the current page offset.
    fun calculateDistanceTo(targetPage: Int): Float {
        val pagerState = target as A_2
        val layoutInfo = pagerState.j()
        val visiblePages = layoutInfo.g as List<*>
        val count = visiblePages.size
        var totalSize = 0
        for (index in 0 until count) {
            totalSize += (visiblePages[index] as l0.t_2).o
        }
        // Integer division: visible sizes 100, 100 and 101 give 301 / 3 = 100, and adding spacing
        // k = 10 gives 110. Target page 5 with current page h() = 2 then gives 330 minus i(). An
        // empty visible list makes this division throw.
        val pageSize = totalSize / visiblePages.size + layoutInfo.k
        return (pageSize * (targetPage - pagerState.h())).toFloat() + Math.min(Math.abs(0), pageSize) - pagerState.i()
    }

    // Zero when the item fits inside the container or covers it on both ends; else the smaller edge offset.
    fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        // Example: offset 80, size 50, container 100 gives a trailing edge of 130 and an overflow
        // of 30; 80 is not below 30, so 30 is returned. Offset -20 with size 50 gives trailing 30
        // and overflow -70, so -20 is returned.
        val trailingEdge = size + offset
        if (offset >= 0.0f && trailingEdge <= containerSize) {
            return 0.0f
        }
        if (offset < 0.0f && trailingEdge > containerSize) {
            return 0.0f
        }
        val abs = Math.abs(offset)
        val overflow = trailingEdge - containerSize
        if (abs < Math.abs(overflow)) {
            return offset
        }
        return overflow
    }

    override fun l(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (target as O4.i_2).l(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Calls H0(0, 1) only while g2 is set; otherwise it does nothing.
     */
    override fun m() {
        val adapter = target as e_2
        if (adapter.g2 != null) {
            adapter.H0(0, 1)
        }
    }

    override fun p(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (target as O4.i_2).p(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun r(loadable: k_2, startMs: Long, endMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction {
        val adapter = target as R2.d_2
        adapter.b.z(error)
        // The error is reported on every call, and DONT_RETRY is returned whatever errorCount is.
        return Loader.DONT_RETRY
    }

    /**
     * writeByte and writeFloat need target to be a Parcel; writeTextUnit depends on both.
     */
    fun writeByte(value: Byte) = (target as Parcel).writeByte(value)

    fun writeFloat(value: Float) = (target as Parcel).writeFloat(value)

    // Writes a one-byte unit tag, then the value unless the unit type is 0.
    fun writeTextUnit(value: Long) {
        // Unit type 0 gives tag 0, 4294967296L gives 1 and 8589934592L gives 2. Any other non-zero
        // type also leaves tag 0, yet its float is still written, because the check below only
        // tests for zero. A reader must take the byte first and then the optional float.
        val unitType = z1.n.b(value)
        var tag = 0
        if (!z1.o_2.a(unitType, 0L)) {
            if (z1.o_2.a(unitType, 4294967296L)) {
                tag = 1
            } else if (z1.o_2.a(unitType, 8589934592L)) {
                tag = 2
            }
        }
        writeByte(tag.toByte())
        if (!z1.o_2.a(z1.n.b(value), 0L)) {
            writeFloat(z1.n.c(value))
        }
    }

    /**
     * Throws if the flow holds anything other than a k0_2; the kind-12 constructor starts it at
     * i2.l0_2.b.
     */
    fun getState(): k0_2 {
        val value = target as MutableStateFlow<*>
        return value.value as k0_2
    }

    fun getNetworkType(): String {
        val adapter = target as ConnectivityManager
        val capabilities = adapter.getNetworkCapabilities(adapter.activeNetwork)
        if (capabilities == null) {
            return "none"
        }
        // Transports are tested in a fixed order, so a network reporting both 1 and 4 is reported
        // as "wifi", not "vpn".
        if (capabilities.hasTransport(1)) {
            return "wifi"
        }
        if (capabilities.hasTransport(3)) {
            return "ethernet"
        }
        if (capabilities.hasTransport(4)) {
            return "vpn"
        }
        if (capabilities.hasTransport(0)) {
            return "mobile"
        }
        if (capabilities.hasTransport(2)) {
            return "bluetooth"
        }
        // No known transport: fall back to the legacy network type.
        val info2 = adapter.activeNetworkInfo
        // Legacy types map as follows: 0, 4 and 5 give "mobile", 1 and 6 give "wifi", 7 gives
        // "bluetooth", 9 gives "ethernet" and 17 gives "vpn". A disconnected network or any other
        // type gives "none".
        if (info2 != null && info2.isConnected) {
            val i = info2.type
            if (i != 0) {
                if (i != 1) {
                    if (i != 4 && i != 5) {
                        if (i != 6) {
                            if (i != 7) {
                                if (i != 9) {
                                    return if (i != 17) "none" else "vpn"
                                }
                                return "ethernet"
                            }
                            return "bluetooth"
                        }
                        return "wifi"
                    }
                    return "mobile"
                }
                return "wifi"
            }
            return "mobile"
        }
        return "none"
    }

    fun getVisibleItemScrollOffset(index: Int): Int {
        val visiblePages = (target as A_2).j().g as List<*>
        val size = visiblePages.size
        var found: Any? = null
        // Takes the first visible page whose a equals index.
        for (position in 0 until size) {
            val page = visiblePages[position]
            if ((page as l0.t_2).a == index) {
                found = page
                break
            }
        }
        val item = found as l0.t_2?
        if (item != null) {
            return item.n
        }
        // Zero both when the page is not visible and when its offset really is zero.
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    fun transform(specs: List<b1_2>, overrides: List<W_2>?): ArrayList<Any?> {
        val arguments = target as jc.u_2
        val configuration = arguments.j as o0_2
        // Field types not yet covered by the given specs.
        val missingFields = arrayListOf(N1_2.Name, N1_2.Email, N1_2.Phone, N1_2.BillingAddress)
        val kept = ArrayList<b1_2>()
        val flag = arguments.b
        for (spec in specs) {
            when (spec) {
                is F1_2 -> missingFields.remove(N1_2.Name)
                is Q0_2 -> missingFields.remove(N1_2.Email)
                is J1_2 -> missingFields.remove(N1_2.Phone)
                is Ed.d_2 -> missingFields.remove(N1_2.BillingAddress)
                is Y1_2 -> missingFields.remove(N1_2.SepaMandate)
                is O1_2 -> {
                    val type = spec.b
                    // Types that the switch map sends to case 1 count as covering the billing
                    // address; any other type removes only itself.
                    if (Wc.h_2.`$SwitchMap$Ed$N1_2`[type.ordinal] == 1) {
                        missingFields.remove(N1_2.BillingAddress)
                    } else {
                        missingFields.remove(type)
                    }
                }
                else -> {}
            }
            // Drop the fields the configuration never collects.
            val field: b1_2? = when (spec) {
                is F1_2 -> if (configuration.a != m0_2.Never) spec else null
                is Q0_2 -> if (configuration.c != m0_2.Never) spec else null
                is J1_2 -> if (configuration.b != m0_2.Never) spec else null
                is Ed.d_2 -> if (configuration.d != l0_2.Never) spec else null
                is O1_2 -> h4_2.a(spec.b, overrides, flag, configuration)
                else -> spec
            }
            if (field != null) {
                kept.add(field)
            }
        }
        val added = ArrayList<b1_2>()
        for (type in missingFields) {
            // Each type still missing gets a generated spec when h4_2.a returns one.
            val field = h4_2.a(type, overrides, flag, configuration)
            if (field != null) {
                added.add(field)
            }
        }
        // Added specs go before kept ones, and sortedWith is stable, so specs that compare equal
        // keep that order.
        val sortedSpecs = (added + kept).sortedWith(Fa.g_2(Ub.b_2(3), 3))
        val elements = ArrayList<Any?>()
        for (spec in sortedSpecs) {
            // Each spec yields zero or more elements: O1_2 yields none, Ed.d_2 returns its own
            // list, and any other type not listed throws. The casts of arguments.h to String throw
            // when it is null.
            val specElements: List<Any?> = when (spec) {
                is s2_2 -> listOf(p2_2(spec.b, spec.a))
                is Ed.n -> listOf(Ed.k_2(spec.a))
                is Ed.i_2 -> listOf(Ed.f_2(spec.a))
                is S0_2 -> listOf(R0_2())
                is B1 -> listOf(spec.a(arguments.h as String))
                is w_2 -> listOf(Ed.t_2(spec.a, arguments.h as String))
                is Ed.z_2 -> {
                    val initialValues = arguments.e as Map<W_2, String?>
                    // Puts both fields of the spec in one row, each prefilled from initialValues.
                    val fields = arrayOf(
                        e1_2(spec.a, i1_2(Ae.d_2(3), false, initialValues[spec.a], 58)),
                        e1_2(spec.b, i1_2(O4.m(4), false, initialValues[spec.b], 58))
                    )
                    listOf(B_2.c(listOf(*fields), 2131886459))
                }
                is C_2 -> {
                    val merchantName = arguments.h as String
                    val initialValues = arguments.e as Map<W_2, String?>
                    val label = o_2(arrayOf<Any>(merchantName), 25)
                    // parseBoolean gives false for a missing value or any text other than "true",
                    // ignoring case.
                    val checked = java.lang.Boolean.parseBoolean(initialValues[spec.a])
                    listOf(Nd.t_2(spec.a, Nd.s_2(label, checked)))
                }
                is O_2 -> {
                    val initialValues = arguments.e as Map<W_2, String?>
                    listOf(J_2(spec.a, Ed.P_2.a, initialValues[spec.a]))
                }
                is G1_2 -> listOf(c0_2(V_2.a("otp"), Z_2()))
                is F1_2 -> listOf(spec.c.a(arguments.e as Map<W_2, String?>))
                is Q0_2 -> listOf(spec.a(arguments.e as Map<W_2, String?>))
                is J1_2 -> listOf(spec.a(arguments.e as Map<W_2, String?>))
                is o2_2 -> listOf(spec.a(arguments.e as Map<W_2, String?>))
                is r_2 -> {
                    val initialValues = arguments.e as Map<W_2, String?>
                    listOf(B_2.b(e1_2(spec.a, i1_2(Ed.o_2(), false, initialValues[spec.a], 58)), null))
                }
                is m1_2 -> {
                    val initialValues = arguments.e as Map<W_2, String?>
                    listOf(B_2.b(j1_2(spec.a, i1_2(Ed.i1_2(), false, initialValues[spec.a], 58)), null))
                }
                is r1_2 -> listOf(p2_2(2131886579, spec.a))
                is M0_2 -> {
                    val initialValues = arguments.e as Map<W_2, String?>
                    val controller = D6.r_2(spec.b.b(), spec.c)
                    listOf(B_2.b(k2_2(spec.a, Nd.E_2(controller, initialValues[spec.a])), null))
                }
                is t0_2 -> {
                    val initialValues = arguments.e as Map<W_2, String?>
                    val controller = q0_2(spec.b, null, null, 62)
                    listOf(B_2.b(Nd.z_2(spec.a, Nd.E_2(controller, initialValues[spec.a])), null))
                }
                is Ed.d_2 -> spec.a(arguments.e as Map<W_2, String?>, arguments.f as Map<W_2, String?>?)
                is Y1_2 -> listOf(spec.c.a(arguments.h as String))
                is O1_2 -> emptyList()
                is Ed.q0_2 -> {
                    val merchantName = arguments.h as String
                    listOf(spec.c.a(merchantName, merchantName))
                }
                is u1_2 -> {
                    val merchantName = arguments.h as String
                    listOf(spec.c.a(merchantName, merchantName))
                }
                else -> throw NoWhenBranchMatchedException()
            }
            elements.addAll(specElements)
        }
        return elements
    }

    // Replaces the state unless the current one should be kept; retried until the swap succeeds.
    fun updateState(newState: k0_2) {
        while (true) {
            val state = target as MutableStateFlow<Any?>
            val current = state.value
            val currentState = current as k0_2
            // The starting value i2.l0_2.b and any i2.c0_2 are always replaced. An i2.e_2 is
            // replaced only by a strictly larger a: with 3 current and 3 new, the current state is
            // kept. An a0_2 is never replaced, and any other state throws.
            val next = if (currentState is i2.c0_2 || currentState == i2.l0_2.b) {
                newState
            } else when (currentState) {
                is i2.e_2 -> if (newState.a > currentState.a) newState else currentState
                is a0_2 -> currentState
                else -> throw NoWhenBranchMatchedException()
            }
            // When compareAndSet returns false, the value is read again and next is recomputed, so the rules
            // above always apply to the value the swap was tried against.
            if (state.compareAndSet(current, next)) {
                return
            }
        }
    }
}

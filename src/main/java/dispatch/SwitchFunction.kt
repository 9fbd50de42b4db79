/*
 * Packs many unrelated two-argument callbacks into one class, whose integer kind picks the branch
 * that runs against a single captured target. Branches range from Compose content callbacks taking
 * a Composer and a change mask, through a comparator and text matchers, to lifecycle hooks that
 * sync a view's value into a view model and pass its flow to df.B_2.w. Kind 0 updates a shared
 * state flow in a retry loop. Kind 27 checks that a flow emission comes from the collecting
 * coroutine. Both constructors fill the same two fields and differ only in argument order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package dispatch

import Ed.T0_2
import Ed.w0
import Nd.r0_2
import R6.J5_2
import R6.L5
import R6.W4_2
import R6.b6_2
import R6.g6_2
import R6.i6_2
import R6.j6_2
import R6.z6_2
import Yd.O_2
import Yd.S
import Yd.b0_2
import Yd.l0_2
import Yd.t0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.lifecycleScope
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.model.CardBrand
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import kotlinx.coroutines.Job
import io.flutter.plugin.common.MethodChannel
import java.text.Collator
import java.util.AbstractMap
import kotlin.coroutines.CoroutineContext
import mc.U1_2

/**
 * Two-argument callback whose behaviour is selected by [kind] and which works on [target].
 */
class SwitchFunction : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke; any value not listed, negatives included, falls to the final
     * default branch.
     */
    @JvmField
    val kind: Int

    /**
     * Captured object that each branch casts to its own expected type, so a target that does not
     * suit the kind fails with a ClassCastException when invoked.
     */
    @JvmField
    val target: Any?

    constructor(unused: Int, kind: Int, target: Any?) {
        // The leading integer of this constructor is ignored.
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val event = p1 as Ja.c_2?
            p2 as Boolean
            val stateFlow = (target as StateHolder).g.e
            // Retries until the state is replaced atomically.
            while (true) {
                val value = stateFlow.value
                // Each pass rebuilds the copy from the value just read, so fields other than event
                // keep whatever the latest state holds when g finally returns true.
                if (stateFlow.g(value, ViewState.a(value as ViewState, null, false, null, false, null, event, 31))) break
            }
            Unit
        }
        1 -> {
            val isComplete = p1 as Boolean
            val fieldValue = p2 as String
            val identifier = (target as Ed.J_2).a
            val entry = Sd.a_2(fieldValue, isComplete)
            // Returns a one-entry map from the target's identifier to an entry built from the text
            // and the completeness flag.
            mapOf(Pair(identifier, entry))
        }
        2 -> {
            val brand = p1 as CardBrand
            val fieldValue = p2 as String
            (target as w0).a
            // The result depends on the brand, the text and that brand's maximum CVC length.
            Ed.D_2.a(brand, fieldValue, brand.maxCvcLength)
        }
        3 -> {
            val first = p1 as Fa.c_2
            val second = p2 as Fa.c_2
            // Orders two items by their b text using the captured Collator, so the order follows
            // the collator's locale rules rather than raw character codes.
            val firstText = first.b
            val secondText = second.b
            (target as Collator).compare(firstText, secondText)
        }
        4 -> {
            val value = p1 as String
            // A null minimum counts as 0, so any string passes. Otherwise the string must be at
            // least that long unless the target's c flag is set; for example, "abc" with 5 passes
            // only when c is true.
            val minLength = p2 as Int?
            value.length >= (minLength ?: 0) || (target as r0_2).c
        }
        5 -> {
            val composer = p1 as Composer?
            p2 as Int
            // Composable branches ignore the incoming mask p2 and call their content with flags
            // derived from the constant 1 (9 in kinds 22 and 28).
            val changed = updateChangedFlags(1)
            Qc.k_2.b(target as Ja.c_2?, composer, changed)
            Unit
        }
        6 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            Qc.k_2.d(target as Ja.c_2?, composer, changed)
            Unit
        }
        7 -> {
            val first = p1 as U1_2
            val second = p2 as U1_2
            val firstId = first.a
            val selected = target as U1_2
            // Puts the item whose a matches the selected one first: -1 when the first argument
            // matches, 1 when only the second matches, 0 otherwise. If both match, the first wins
            // with -1.
            when {
                firstId == selected.a -> -1
                second.a == selected.a -> 1
                else -> 0
            }
        }
        8 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            target as FinancialConnectionsSheetActivity
            // Calls the activity's declared Loading method through reflection, after making it
            // accessible, and passes the composer and the derived flags. If no such method exists,
            // a NoSuchMethodException is thrown.
            FinancialConnectionsSheetActivity::class.java.getDeclaredMethod("Loading", Composer::class.java, Int::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(target, composer, changed)
            Unit
        }
        9 -> {
            p1 as LifecycleOwner
            val viewModel = p2 as t0_2
            val view = target as Yd.v_2
            val value = view.o
            // The view's value is pushed into the view model only when it is set and differs from
            // g, so a null or unchanged value makes no call to f.
            if (value != null && viewModel.g != value) {
                viewModel.f(view.o)
            }
            Unit
        }
        10 -> {
            val owner = p1 as LifecycleOwner
            val viewModel = p2 as t0_2
            val view = target as S
            val value = view.B
            if (value != null && viewModel.g != value) {
                viewModel.f(view.B)
            }
            // After the sync, df.B_2.w receives the owner's lifecycleScope and an O_2 built from
            // the owner, the STARTED state, the view model's flow and the view, with 3 as its last
            // argument.
            val state = Lifecycle.State.STARTED
            val scope = owner.lifecycleScope
            val flow = viewModel.f
            df.B_2.w(scope, null, null, O_2(owner, state, flow, null, view), 3)
            Unit
        }
        11 -> {
            val owner = p1 as LifecycleOwner
            val viewModel = p2 as t0_2
            val widget = target as CardMultilineWidget
            val value = widget.onBehalfOf
            if (value != null && viewModel.g != value) {
                viewModel.f(widget.onBehalfOf)
            }
            val state = Lifecycle.State.STARTED
            val scope = owner.lifecycleScope
            val flow = viewModel.f
            // Same pattern as kind 10, with the widget wrapped in b0_2.
            df.B_2.w(scope, null, null, b0_2(owner, state, flow, null, widget), 3)
            Unit
        }
        12 -> {
            val owner = p1 as LifecycleOwner
            val viewModel = p2 as t0_2
            val state = Lifecycle.State.STARTED
            val scope = owner.lifecycleScope
            val editText = target as CardNumberEditText
            val flow = viewModel.f
            // Kind 12 skips the value sync and only hands the edit text and the flow to df.B_2.w
            // through l0_2.
            df.B_2.w(scope, null, null, l0_2(owner, state, flow, null, editText), 3)
            Unit
        }
        13 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            Zb.H_2.b(target as Int?, composer, changed)
            Unit
        }
        14 -> {
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            // Finds the first character from the target array at or after startIndex, matching
            // case exactly. A hit comes back as its index with length 1, so "a,b" with [','] from
            // 0 gives (1, 1); no hit gives null.
            val index = sequence.indexOfAny(target as CharArray, startIndex, false)
            if (index >= 0) Pair(index, 1) else null
        }
        15 -> {
            var state = p1 as bd.g_2
            val checked = p2 as Boolean
            val details = state.d
            var result: Ja.c_2? = null
            // Without details, or when e returns null, the state passes through unchanged.
            if (details != null) {
                result = (target as bd.A_2).e(details.g, checked)
            }
            if (details != null && result != null) {
                // Copies the state with rebuilt details whose sixth field is the result of e;
                // every other details field is carried over.
                state = bd.g_2.a(
                    state,
                    false,
                    bd.b_2(details.a, details.b, details.c, details.d, details.e, result, details.g, details.h),
                    23
                )
            }
            state
        }
        16 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            W4_2.b(target as Ja.c_2?, composer, changed)
            Unit
        }
        17 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            J5_2.d(target as Ja.c_2?, composer, changed)
            Unit
        }
        18 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            L5.a(target as Ja.c_2?, composer, changed)
            Unit
        }
        19 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            b6_2.b(target as Ja.c_2?, composer, changed)
            Unit
        }
        20 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            g6_2.f(target as Ja.c_2?, composer, changed)
            Unit
        }
        21 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            eb.F_2.b(target as Ja.c_2?, composer, changed)
            Unit
        }
        22 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(9)
            i6_2.e(target as Ja.c_2?, composer, changed)
            Unit
        }
        23 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            j6_2.c(target as Ja.c_2?, composer, changed)
            Unit
        }
        24 -> {
            val result = p1 as K5.l_2?
            val details = p2 as Qc.a_2?
            val sheet = target as fa.e_2
            // Non-null details are sent over the channel as a map. Only null details fall back to
            // handing the result to the sheet's a.
            if (details != null) {
                val map: AbstractMap<String, Any?> = K5.m()
                map.put("name", details.a)
                val addressMap: AbstractMap<String, Any?> = K5.m()
                val address = details.b
                addressMap.put("city", address?.a)
                addressMap.put("country", address?.b)
                addressMap.put("line1", address?.c)
                addressMap.put("line2", address?.d)
                addressMap.put("postalCode", address?.e)
                addressMap.put("state", address?.f)
                map.put("address", addressMap)
                map.put("phone", details.c)
                val checkboxSelected = details.d
                // A null checkbox value is sent as false.
                map.put("isCheckboxSelected", checkboxSelected ?: false)
                sheet.id
                val context = sheet.a
                val emitter = O4.l_2(context.b).c as G4.o_2?
                if (emitter != null) {
                    sheet.id
                    val eventType = fa.c_2.OnSubmit
                    val channelOwner = (emitter.b as O4.l_2).b as G4.o_2
                    // eventType is fixed to OnSubmit here, so the method name sent is always
                    // topSubmitAction.
                    val eventName = when (eventType) {
                        fa.c_2.OnSubmit -> "topSubmitAction"
                        fa.c_2.OnError -> "topErrorAction"
                    }
                    (channelOwner.b as MethodChannel).invokeMethod(eventName, map)
                }
            } else {
                sheet.a(result)
            }
            // Runs on both paths, clearing the sheet's b flag after sending the details or
            // delivering the result.
            sheet.b = false
            Unit
        }
        25 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            z6_2.g(target as Ja.c_2?, composer, changed)
            Unit
        }
        26 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(1)
            gb.g_2.e(target as Ja.c_2?, composer, changed)
            Unit
        }
        27 -> {
            // Counts matching context elements and rejects emissions from a foreign coroutine.
            var count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            // The element stored under the same key in the target's b context is what this element
            // must match.
            val collectElement = (target as hf.z_2).b[key]
            // For the Job key, the emitting job's parents are walked up to the first job that is
            // either the collector's job or not an if_.r_2, and that job must be the collector's
            // job.
            if (key === Job.Key) {
                val collectJob = collectElement as Job?
                var job = element as Job?
                var emissionParent: Job? = null
                while (job != null) {
                    if (job === collectJob || job !is if_.r_2) {
                        emissionParent = job
                        break
                    }
                    // Steps to the parent through the handle read by df.l0_2.b; a job with no
                    // handle ends the walk with null.
                    val parentHandle = df.l0_2.b.get(job) as df.n?
                    if (parentHandle != null) {
                        job = parentHandle.parent
                        continue
                    }
                    job = null
                }
                // Stopping at any job other than the collector's, or at null while the collector
                // has a job, counts as emission from another coroutine and throws.
                if (emissionParent !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParent + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // The job adds to the count only when the collector has one.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                // Any other element that differs from the collector's sets the count to
                // Int.MIN_VALUE, so a mismatch shows up as a large negative result instead of a
                // count.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            // For example, starting from 0 with a matching job and one other equal element, the
            // result is 2.
            count
        }
        28 -> {
            val composer = p1 as Composer?
            p2 as Int
            val changed = updateChangedFlags(9)
            T0_2.c(target as Ja.c_2?, composer, changed)
            Unit
        }
        else -> {
            val composer = p1 as Composer?
            p2 as Int
            // Default branch, reached by every kind not listed above.
            val changed = updateChangedFlags(1)
            T0_2.d(target as Ja.c_2?, composer, changed)
            Unit
        }
    }
}

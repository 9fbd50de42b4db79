/*
 * Exercises SwitchFunction and ReferenceFunction, which each choose their behaviour by an integer
 * kind fixed at construction and are then called like functions. Each test builds one from a
 * receiver and a kind, calls it, and checks what it returns or how the receiver changed. The cases
 * cover sorting, validation, field updates, navigation, flow collection, sending to a Dart channel
 * and a coroutine context check. Results come back untyped, so callers cast them to Int or Boolean
 * before use.
 */
package dispatch

import G4.o_2
import Ja.c_2
import Qc.a_2
import Nd.W_2
import Yd.S
import Yd.t0_2
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.robolectric.RuntimeEnvironment
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collect
import mc.U1_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.Collator
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DispatchCallbacksTest {
    /**
     * Every reference has the same arity, owner class, name and signature; only the receiver and
     * the kind vary, and the kind alone decides what a call does.
     */
    private fun reference(receiver: Any?, kind: Int) = ReferenceFunction(2, receiver, Any::class.java, "f", "f()V", 0, kind)

    @Test
    fun comparatorsOrderByNameAndPutTheSelectedFirst() {
        // Kind 3 compares names with the US collator. It orders by letter before case, giving
        // alpha, Beta, Zeta, where plain String comparison would put "Beta" and "Zeta" before
        // "alpha" by character code.
        val byName = SwitchFunction(Collator.getInstance(Locale.US), 3)
        val banks = listOf(Fa.c_2("b", "Zeta"), Fa.c_2("a", "alpha"), Fa.c_2("c", "Beta"))
        assertEquals(listOf("alpha", "Beta", "Zeta"), banks.sortedWith { x, y -> byName(x, y) as Int }.map { it.b })

        // Kind 7 moves the item matching the selected one, pm_2, to the front. sortedWith is
        // stable, so pm_1 and pm_3 keep their given order.
        val selectedFirst = SwitchFunction(U1_2("pm_2"), 7)
        val methods = listOf(U1_2("pm_1"), U1_2("pm_2"), U1_2("pm_3"))
        assertEquals(listOf("pm_2", "pm_1", "pm_3"), methods.sortedWith { x, y -> selectedFirst(x, y) as Int }.map { it.a })
    }

    @Test
    fun sheetLoadingDrawsTheActivitysOwnProgress() {
        // Kind 8 composes a loading view for the activity, and the host must then contain a node
        // with progress-bar semantics.
        val loading = SwitchFunction(com.stripe.android.financialconnections.FinancialConnectionsSheetActivity(), 8)
        val host = app.ui.errors.ComposeHost { loading(androidx.compose.runtime.currentComposer, 0) }
        assertTrue(host.nodes().any { it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo) })
    }

    @Test
    fun validationChecksLengthOrOptionalAndEntryCompleteness() {
        // Kind 4 checks input length against the given length: 5 characters pass for 5, and 4
        // characters fail.
        val required = SwitchFunction(Nd.r0_2(), 4)
        assertTrue(required("12345", 5) as Boolean)
        assertFalse(required("1234", 5) as Boolean)
        // With a null length, an empty input passes.
        assertTrue(required("", null) as Boolean)
        // Changing the receiver this way lets even a one-character input pass for length 5.
        assertTrue(SwitchFunction(Nd.r0_2().apply { c = true }, 4)("1", 5) as Boolean)

        val marker = tf.j_2()
        // The entries are true, null and false. Kind 9 returns true only for index 0, and the
        // marker's flag follows the result of the latest call.
        val entries = pf.g_2(listOf(pf.g_2.Entry(true), null, pf.g_2.Entry(false)))
        assertEquals(true, reference(marker, 9)(entries, 0))
        assertTrue(marker.b)
        assertEquals(false, reference(marker, 9)(entries, 1))
        assertEquals(false, reference(marker, 9)(entries, 2))
        assertFalse(marker.b)
    }

    @Test
    fun fieldChangesAreForwarded() {
        val form = Pc.k_2()
        // Kinds 0 and 7 both forward a change for the same key to the form. The later value
        // replaces the earlier one, so the map ends with one entry.
        reference(form, 0)(W_2("email"), "a@b.c")
        reference(form, 7)(W_2("email"), "d@e.f")
        assertEquals(mapOf(W_2("email") to "d@e.f"), form.values.value)

        val field = Ed.J_2(W_2("name"), null, null)
        // Kind 1 returns a map from the field's own key to a value built from the typed text and
        // the flag.
        assertEquals(mapOf(W_2("name") to Sd.a_2("Jo", true)), SwitchFunction(field, 1)(true, "Jo"))

        val state = StateHolder()
        // Kind 0 on a StateHolder puts the message into its view state, with every other state
        // field left at its default.
        SwitchFunction(state, 0)(c_2("Saved"), false)
        assertEquals(ViewState(message = c_2("Saved")), state.g.e.value)
    }

    @Test
    fun aScreenChangeNavigatesAndAFullScreenOneReplacesTheCurrent() {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "consent") { composable("consent") {}; composable("picker") {}; composable("success") {} }
        // Kind 2 turns a screen change into navigation. A plain change pushes the route, while a
        // full-screen one (flag true) replaces the current entry. So picker is replaced by success
        // and the back stack ends as consent, success.
        val change = reference(Ob.y_2(nav), 2)
        change(Ob.L_2("picker"), false)
        change(Ob.L_2("success"), true)
        assertEquals(listOf("consent", "success"), nav.currentBackStack.value.mapNotNull { it.destination.route })
        // Without a controller the same change must complete without throwing.
        reference(Ob.y_2(null), 2)(Ob.L_2("picker"), false)
    }

    @Test
    fun flowsAreCollectedIntoViewsWhileStarted() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = t0_2()
        val view = S().apply { B = "acct_1" }
        // Kind 10 collects the model's flows into the view for the owner's lifecycle. The activity
        // is fully set up and therefore started, so collection runs as soon as the main looper is
        // idled.
        SwitchFunction(view, 10)(owner, model)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("acct_1", model.g)
        // A later change to the model's flow reaches the view only after another idle, which shows
        // collection continues while the owner is started.
        model.f.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.cbcEligible)
    }

    @Test
    fun addressSheetSubmitsToDart() {
        val messenger = DartMessenger()
        val channel = MethodChannel(messenger, "address_sheet")
        val sheet = fa.e_2(o_2(o_2(O4.l_2(o_2(channel, 0), null), 0), 0))
        val address = mc.c_2("Paris", "FR", "1 Rue", null, "75001", null)
        // Kind 24 with address details sends exactly one message on the address_sheet channel, and
        // that message contains the submit action.
        SwitchFunction(sheet, 24)(null, a_2("Ann", address, "+33", null))
        val sent = messenger.sent.single()
        assertEquals("address_sheet", sent.channel)
        assertTrue(sent.message.toString(), sent.message.toString().contains("topSubmitAction"))
        assertFalse(sheet.b)

        // Without details the sheet ends with the result instead, and nothing reaches Dart.
        val result = K5.l_2("canceled")
        SwitchFunction(sheet, 24)(result, null)
        assertEquals(result, sheet.result)
        assertEquals(1, messenger.sent.size)
    }

    @Test
    fun emissionsFromAnotherCoroutineBreakTheFlowInvariant() = runBlocking {
        // Kind 27 checks a value against the collecting coroutine's Job. The current coroutine's
        // own Job yields 1.
        val check = SwitchFunction(hf.z_2(coroutineContext), 27)
        assertEquals(1, check(0, coroutineContext[kotlinx.coroutines.Job]!!))
        // Inside a flow collection, a Job that is not the collector's makes the check throw
        // IllegalStateException.
        flowOf(1).onEach {
            assertThrows(IllegalStateException::class.java) { check(0, kotlinx.coroutines.Job()) }
        }.collect()
    }
}

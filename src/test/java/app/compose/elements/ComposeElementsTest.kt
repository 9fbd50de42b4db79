/*
 * Tests form elements. TextFieldState implementations report validity, fullness and error
 * resources. Restartable composable lambdas are composed inside a ComposeHost and then driven
 * through semantics actions. A coroutine moves focus only when two states both hold, and a
 * supplier factory returns different values for different variant numbers. Composable lambdas are
 * cast to functions of composer and flags, so they can be handed to element classes that take them
 * in that form. Callback results collect in calls, in order.
 */
package app.compose.elements

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.robolectric.RuntimeEnvironment
import app.ui.errors.ComposeHost
import com.ralvevel.ralvevel_app.R
import com.stripe.android.model.PaymentMethod
import com.stripe.android.uicore.elements.TextFieldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class ComposeElementsTest {
    /**
     * Callbacks append here in the order they fire, so ordered assertions can check both which
     * callbacks ran and in what order.
     */
    private val calls = mutableListOf<Any?>()

    /**
     * Returns the first node whose test tag matches, and throws if none does.
     */
    private fun ComposeHost.tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** A composable of no arguments, as an untyped function of composer and flags, made from a composable lambda. */
    private fun content(block: @Composable () -> Unit) = object : (Any?, Any?) -> Any? {
        // The cast works because a composable lambda taking no arguments is a function of composer
        // and changed flags. A lambda of any other shape would fail when invoked.
        @Suppress("UNCHECKED_CAST")
        override fun invoke(composer: Any?, changed: Any?): Any? = (block as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }

    @Test
    fun textFieldStatesReportThroughStripesTextFieldState() {
        // The incomplete element is not valid. It shows its error when passed false but not when
        // passed true, and it is never full.
        val incomplete: TextFieldState = ResourceIdElement(R.string.confirm)
        assertEquals(listOf(false, true, false, false), listOf(incomplete.isValid(), incomplete.shouldShowError(false), incomplete.shouldShowError(true), incomplete.isFull()))
        assertEquals(R.string.confirm, incomplete.getError()!!.errorMessage)

        // With mask 0, the element shows its error, counts as full and is not blank, and its error
        // keeps the format arguments.
        val invalid: TextFieldState = ResourceArgsElement(R.string.mandateText, 0, arrayOf("Acme"))
        assertEquals(listOf(true, true, false), listOf(invalid.shouldShowError(true), invalid.isFull(), invalid.isBlank()))
        assertArrayEquals(arrayOf<Any>("Acme"), invalid.getError()!!.formatArgs)
        // Mask bit 4 keeps more input coming; bit 2 drops the arguments.
        val masked = ResourceArgsElement(R.string.mandateText, 6, arrayOf("Acme"))
        assertFalse(masked.isFull())
        assertNull(masked.getError()!!.formatArgs)

        val blank: TextFieldState = EmptyResourceElement.DEFAULT
        assertEquals(listOf(true, false), listOf(blank.isBlank(), blank.shouldShowError(false)))
        val context = RuntimeEnvironment.getApplication()
        // The default empty element's error resolves to the app's blank-field message.
        assertEquals("This field cannot be blank.", context.getString(blank.getError()!!.errorMessage))

        // The always-visible element is valid and full, and has no error to show.
        val full: TextFieldState = AlwaysVisibleElement.INSTANCE
        assertEquals(listOf(true, true, false), listOf(full.isValid(), full.isFull(), full.shouldShowError(false)))
        assertNull(full.getError())
    }

    @Test
    fun restartLambdasComposeTheirFormPieces() {
        val title: @Composable () -> Unit = { Text("Billing section") }
        // A one-argument block must be a plain function of three arguments.
        @Suppress("UNCHECKED_CAST")
        val section = { _: Any?, composer: Composer, changed: Int -> (title as (Composer, Int) -> Unit)(composer, changed) }
        val brand: @Composable () -> Unit = { Text("VISA") }
        val field = Nd.r0_2()
        val host = ComposeHost {
            Column {
                // The checkbox passes its new value here, so clicking "Save card" records true.
                val onChecked = object : (Any?) -> Any? {
                    override fun invoke(p1: Any?): Any? = calls.add(p1)
                }
                // Each element is invoked with the current composer and zero changed flags, so it
                // composes in place inside the Column.
                ComposeBlockFunction(Modifier, false, true, onChecked, Cc.o_2("Save card"), Cc.o_2("For next time"), 0).invoke(currentComposer, 0)
                ComposeBlockFunction(true, false, ld.s_2("Pay"), Td.x_2 { calls += "pay" }, Modifier, Pc.g0_2(Color.Blue), 0).invoke(currentComposer, 0)
                // The section is wrapped as a tracked composable lambda with key 7.
                ComposeBlockFunction(true, true, PaddingValues(4.dp), Arrangement.Top, Modifier, composableLambdaInstance(7, true, section), 0)
                    .invoke(currentComposer, 0)
                ScreenContentLambda(
                    true, field, Modifier.testTag("card"), content { Text("Card number") }, true, false,
                    O0.q_2(FocusRequester()), composableLambdaInstance(8, true, brand), 1, 0, 0,
                ).invoke(currentComposer, 0)
                // The cached icon content is composed inside a tagged Box, so its size can be
                // measured below.
                Box(Modifier.testTag("icon")) { CachedComposableHolder.CONTENT.invoke(currentComposer, 0) }
            }
        }
        assertTrue(host.texts().containsAll(listOf("Save card", "For next time", "Pay", "Billing section", "Card number", "VISA")))
        host.click("Save card")
        host.click("Pay")
        // The checkbox fires before the button, matching the click order.
        assertEquals(listOf(true, "pay"), calls)

        // Invoking SetText acts as if the user typed. idle lets the update reach field before it
        // is read.
        host.tagged("card").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("4242"))
        host.idle()
        assertEquals("4242", field.text)
        // The trailing icon: its drawable with 8 dp of padding on each side.
        assertEquals(IntSize(40, 40), host.tagged("icon").size)
    }

    @Test
    fun validityMovesTheFocusOnOnlyWhenBothStatesHold() {
        val first = FocusRequester()
        lateinit var focusManager: FocusManager
        val host = ComposeHost {
            focusManager = LocalFocusManager.current
            Column {
                // Only the first field has a focus requester. The second field can take focus only
                // when focus moves on.
                BasicTextField("", {}, Modifier.focusRequester(first).testTag("first"))
                BasicTextField("", {}, Modifier.testTag("second"))
            }
        }
        // The scope and completion have empty contexts, and the completion ignores its result.
        // invoke starts the coroutine body directly on the test thread.
        val scope = object : CoroutineScope {
            override val coroutineContext: CoroutineContext = EmptyCoroutineContext
        }
        val completion = object : Continuation<Any?> {
            override val context: CoroutineContext = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) = Unit
        }
        val focused = { tag: String -> host.tagged(tag).config[SemanticsProperties.Focused] }
        // Focus is placed on the first field before the coroutine runs, so any move away from it
        // can be seen.
        first.requestFocus()
        host.idle()

        // With the second state false, focus stays on the first field. With both states true,
        // focus moves to the next field.
        ObserveValidityCoroutine(focusManager, mutableStateOf(true), mutableStateOf(false), null).invoke(scope, completion)
        host.idle()
        assertTrue(focused("first"))
        ObserveValidityCoroutine(focusManager, mutableStateOf(true), mutableStateOf(true), null).invoke(scope, completion)
        host.idle()
        assertTrue(focused("second"))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun suppliersMakeTheValuesTheirVariantsName() {
        // Each call builds a new factory for the variant and returns what invoke produces.
        val supply = { variant: Int -> SupplierFactory(variant).invoke() }
        // Each of these variants yields a mutable state holding false.
        for (variant in listOf(0, 2, 21, 22, 24, 26)) assertEquals(false, (supply(variant) as MutableState<Boolean>).value)
        // Variant 1 yields a serializer that writes OPTIONAL as "optional".
        assertEquals("\"optional\"", Json.encodeToString(supply(1) as KSerializer<com.stripe.android.uicore.elements.PhoneNumberState>, com.stripe.android.uicore.elements.PhoneNumberState.OPTIONAL))
        assertEquals(unnamed.N_2.X_SMALL, Json.decodeFromString(supply(10) as KSerializer<unnamed.N_2>, "\"x-small\""))
        assertEquals("VerticalAlignment", (supply(12) as KSerializer<*>).descriptor.serialName)
        // Variant 8 yields a timestamp within five seconds of the current time.
        assertTrue(Math.abs(supply(8) as Long - System.currentTimeMillis()) < 5000)
        // Variants 20 and 25 yield unequal values.
        assertNotEquals(supply(20), supply(25))
        assertSame(Ua.P_2.s, supply(11))
        assertEquals(0, (supply(13) as unnamed.V_2).a)
        // Each of these variants yields Unit.
        for (variant in listOf(15, 16, 17, 18, 19, 23)) assertSame(Unit, supply(variant))
        // Variant 99 yields a map keyed by payment-method code, with one entry for each
        // PaymentMethod.Type.
        val definitions = supply(99) as Map<String, jc.k_2>
        assertEquals(PaymentMethod.Type.Card, definitions["card"]!!.type)
        assertEquals(PaymentMethod.Type.values().size, definitions.size)
    }
}

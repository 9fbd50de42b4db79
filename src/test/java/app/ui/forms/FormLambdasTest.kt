/*
 * Composes the form's lambda objects by calling invoke with the current composer and 0 inside
 * ComposeHost. Each test then checks the texts, roles and IME actions, and what clicks send.
 * Handlers either record what they receive into calls or count taps, and the field models, style
 * and spacing are shared by everything a test composes. Later tests change field text or mutable
 * state outside the composition and idle the host, showing that the pieces recompose from what
 * they read. The last test runs RunActionCoroutine as a plain suspend block.
 */
package app.ui.forms

import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.compose.elements.AppComponentHolder
import app.compose.elements.ElementSpec
import app.compose.elements.FieldDetail
import app.compose.elements.FieldHint
import app.compose.elements.FieldModel
import app.compose.elements.FieldStyle
import app.core.VariantHolder
import app.ui.errors.ComposeHost
import functions.ActionHandler
import functions.ActionHandler2
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import phases.FieldPhase
import references.Reference
import reporting.ErrorInfo
import session.FormModel
import slots.ErrorSlot
import spacing.Spacing
import states.ElementState
import titles.TitleText

@RunWith(RobolectricTestRunner::class)
class FormLambdasTest {
    /**
     * Every value the shared handler receives, in the order it arrives.
     */
    private val calls = mutableListOf<Any?>()
    private val record = ActionHandler2 { calls += it }
    private val style = FieldStyle(TextStyle.Default)
    private val email = FieldModel("Email")
    private val phone = FieldModel("Phone")
    private val spacing = Spacing(4.dp)

    /**
     * Finds the first editable node, in preorder, whose own subtree holds the label as text.
     */
    private fun ComposeHost.field(label: String): SemanticsNode = nodes().first { node ->
        SemanticsProperties.EditableText in node.config && nodes(node).any { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
    }

    /**
     * Roles in tree order; nodes without a role are skipped.
     */
    private fun ComposeHost.roles() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Role) }

    /**
     * Clicks the first node with the given role, or its nearest clickable ancestor.
     */
    private fun ComposeHost.toggle(role: Role) = click(nodes().first { it.config.getOrNull(SemanticsProperties.Role) == role })

    @Test
    fun eachLambdaComposesItsPiece() {
        val holder = AppComponentHolder()
        val host = ComposeHost {
            Column {
                // All pieces share this composer, so they join the Column in call order.
                val c = currentComposer
                // InsteadOfSaveForFutureUse shows the save choice as a checkbox, and toggling it
                // sends true to record.
                ActionLambda(ActionModel("Save my info"), FormModel(), null, SaveOption.InsteadOfSaveForFutureUse, true, record, 0).invoke(c, 0)
                ActionLambda("Card declined", Modifier, TitleText("Payment failed"), androidx.compose.ui.Alignment.Start,
                    "Try another card", true, 0, 0).invoke(c, 0)
                // Shows the error title and the exception's message; Try again and Dismiss each
                // send the reference r1 to record.
                ActionLambda(ErrorInfo("Request failed"), IOException("timed out"), true, record, Reference("r1"), record, 0).invoke(c, 0)
                // Clicking the element's label sends the element itself to record.
                BranchLambda(FormElement("Body"), true, record, Modifier, 0, 0).invoke(c, 0)
                BranchLambda(FormElement("Footer"), true, record, Modifier, 0, 1).invoke(c, 0)
                SwitchLambda(true, ElementState(), true, true, holder, holder, style, ElementSpec("Remember me"),
                    FieldHint("On this device"), FieldDetail("Until you log out"), 0).invoke(c, 0)
            }
        }
        assertTrue(host.texts().containsAll(listOf("Save my info", "Payment failed", "Card declined", "Try another card",
            "Request failed", "timed out", "Remember me", "On this device", "Until you log out")))
        assertEquals(listOf(Role.Checkbox, Role.Button, Role.Button, Role.Button, Role.Checkbox), host.roles())
        host.toggle(Role.Checkbox)
        host.click("Try again")
        host.click("Dismiss")
        host.click("Body")
        host.click("Footer")
        // Turns references into their value and form elements into their label, and leaves other
        // values as they are. The recorded list [true, Reference r1, Reference r1, Body element,
        // Footer element] becomes [true, r1, r1, Body, Footer].
        assertEquals(listOf(true, "r1", "r1", "Body", "Footer"), calls.map { (it as? Reference)?.value ?: (it as? FormElement)?.label ?: it })
    }

    @Test
    fun saveChoiceStandsBesideTheUsualOneAsASwitch() {
        val form = FormModel()
        val host = ComposeHost {
            // Alongside the usual choice the save option is a switch, and toggling it sets the
            // form's saving flag.
            ActionLambda(ActionModel("Save my info"), form, null, SaveOption.AlongsideSaveForFutureUse, true, record, 0).invoke(currentComposer, 0)
        }
        assertEquals(listOf(Role.Switch), host.roles())
        host.toggle(Role.Switch)
        assertTrue(form.saving)
    }

    @Test
    fun piecesRecomposeThroughTheirLambdasWhenWhatTheyReadChanges() {
        var tapped = 0
        val host = ComposeHost {
            val c = currentComposer
            // In the remaining-fields phase both fields show: Email moves on with Next and Phone
            // ends with Done.
            ContentLambda("Contact", VariantHolder(Messenger(Handler(Looper.getMainLooper())).binder), email, style, phone, FieldPhase.InputtingRemainingFields, true, false, false,
                ErrorSlot("Check your email"), ActionHandler { tapped++ }, Modifier, 0, 0, 0).invoke(c, 0)
            SwitchLambda(VariantHolder(Messenger(Handler(Looper.getMainLooper())).binder), email, style, phone, true, FieldPhase.InputtingRemainingFields, true, false, null,
                Modifier, 0).invoke(c, 0)
        }
        assertEquals(ImeAction.Next, host.field("Email").config[SemanticsProperties.ImeAction])
        assertEquals(ImeAction.Done, host.field("Phone").config[SemanticsProperties.ImeAction])
        assertTrue("Check your email" in host.texts())
        // Clicking the title runs the tap handler once.
        host.click("Contact")
        assertEquals(1, tapped)

        // These writes happen outside any composition. idle sends the apply notifications, so both
        // pieces recompose with the new text.
        email.text = "jo@example.com"
        phone.text = "555 0100"
        host.idle()
        assertEquals("jo@example.com", host.field("Email").config[SemanticsProperties.EditableText].text)
        assertTrue(host.texts().containsAll(listOf("jo@example.com", "555 0100")))
    }

    @Test
    fun formContentShowsItsFieldsErrorAndIndicatorByPhase() {
        // Delegated state, so each assignment recomposes the form screen on the next idle.
        var phase by mutableStateOf(FieldPhase.InputtingPrimaryField)
        var loading by mutableStateOf(false)
        var expanded by mutableStateOf(false)
        var submitted = 0
        val host = ComposeHost {
            FormScreenLambda(7, email, style, phone, phase, true, false, loading, ErrorSlot("Check your email"), expanded,
                ActionHandler { submitted++ }, Modifier, spacing, spacing, spacing, 0, 0, 0).invoke(currentComposer, 0)
        }
        // Keeps tree order, so the asserts also check where each piece sits.
        fun shown() = host.texts().filter { it in listOf("7", "Email", "Phone", "Check your email") }
        val spinner = { host.nodes().any { SemanticsProperties.ProgressBarRangeInfo in it.config } }
        // In the primary phase only Email shows, with the error below it. As the last field, Email
        // ends with Done.
        assertEquals(listOf("7", "Email", "Check your email"), shown())
        assertEquals(ImeAction.Done, host.field("Email").config[SemanticsProperties.ImeAction])

        phase = FieldPhase.InputtingRemainingFields
        // 1000 ms is 63 frames, enough for any show or hide animation to end.
        host.idle(1000)
        // Phone now follows Email and the error is gone, even though the same error slot is still
        // passed.
        assertEquals(listOf("7", "Email", "Phone"), shown())
        assertEquals(ImeAction.Next, host.field("Email").config[SemanticsProperties.ImeAction])
        // The last field's Done runs the form's action.
        host.field("Phone").config[SemanticsActions.OnImeAction].action!!.invoke()
        assertEquals(1, submitted)

        // Back in the primary phase but expanded and loading: Email is hidden, the error sits
        // above Phone, and a progress indicator appears.
        phase = FieldPhase.InputtingPrimaryField
        expanded = true
        loading = true
        host.idle(1000)
        assertEquals(listOf("7", "Check your email", "Phone"), shown())
        assertTrue(spinner())
    }

    @Test
    fun runActionCoroutineRunsItsActionOnceEachTimeItStarts() {
        var runs = 0
        // The same object is started twice, and each start runs the action once.
        val block = RunActionCoroutine(ActionHandler { runs++ }, null)
        @Suppress("UNCHECKED_CAST")
        val suspending = block as suspend CoroutineScope.() -> Unit
        runBlocking {
            // The default start dispatches the block onto runBlocking's event loop, and join waits
            // for it to finish.
            launch(block = suspending).join()
            assertEquals(1, runs)
            // UNDISPATCHED runs the block in this thread at once, and the count still rises by
            // exactly one.
            launch(start = CoroutineStart.UNDISPATCHED, block = suspending).join()
            assertEquals(2, runs)
        }
        // A failure delivered as the resume value is rethrown, and the action does not run.
        assertThrows(IllegalStateException::class.java) { block.invokeSuspend(De.n(IllegalStateException())) }
        assertEquals(2, runs)
    }
}

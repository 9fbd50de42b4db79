/*
 * Tests the payment screens' composables. Each test renders into a ComposeHost, drives it through
 * semantics (clicks, texts, tags, content descriptions and actions) and records callbacks in
 * calls. Screens are tested through a nav host, with a fake component and a URI handler that
 * records the URIs it is asked to open. The helpers find nodes by test tag and read a text node's
 * resolved colour from its layout result.
 */
package app.core3

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.lightColors
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.compose.elements.MandateController
import app.compose.elements.Segment
import app.compose.elements.SegmentController
import app.compose.elements.SegmentStyle
import app.screen.LoadingState
import app.screen.ScreenComponent
import app.screen.ScreenContent
import app.sheet.BottomSheetNavigator
import app.ui.errors.ComposeHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ComposeScreensTest {
    /**
     * Clicks and callbacks append here in order.
     */
    private val calls = mutableListOf<String>()

    private fun ComposeHost.tagged(tag: String): SemanticsNode = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * The GetTextLayoutResult action fills the list. single requires exactly one layout, and the
     * colour comes from the style the text was laid out with.
     */
    private fun SemanticsNode.textColor(): Color {
        val results = mutableListOf<TextLayoutResult>()
        config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
        return results.single().layoutInput.style.color
    }

    @Test
    fun bacsMandateCheckboxTogglesAndReportsItsValue() {
        val controller = MandateController("Acme")
        val host = ComposeHost { MandateCheckboxes.mandateCheckbox(Modifier, controller, enabled = true) }
        // Reads the only content description of the first node that has one.
        val description = { host.nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.ContentDescription) }.single() }
        assertTrue("I agree that Acme collects Direct Debits from this account." in host.texts())
        assertEquals("Mandate not accepted", description())

        // Each click toggles the controller. The description and toggle state follow the
        // controller's checked value.
        host.click(host.tagged("BACS_MANDATE_CHECKBOX"))
        assertTrue(controller.checked.value)
        assertEquals("Mandate accepted", description())
        assertEquals(ToggleableState.On, host.tagged("BACS_MANDATE_CHECKBOX").config[SemanticsProperties.ToggleableState])

        // Unchecking it again shows the mandate's error.
        host.click(host.tagged("BACS_MANDATE_CHECKBOX"))
        assertFalse(controller.checked.value)
        assertTrue("Accept the mandate to continue." in host.texts())
    }

    @Test
    fun sepaMandateDialogShowsItsTextAndBothButtonsCallBack() {
        // The first lambda records "continue" and the second records "close", so the order in
        // calls matches the click order.
        val host = ComposeHost { MandateDialog("Acme", { calls += "continue" }, { calls += "close" }) }
        assertTrue(host.texts().containsAll(listOf("SEPA Direct Debit mandate", "Confirm")))
        assertTrue("By confirming, you authorise Acme to send instructions to your bank to debit your account." in host.texts())
        host.click(host.tagged("SEPA_MANDATE_CLOSE_BUTTON"))
        host.click(host.tagged("SEPA_MANDATE_CONTINUE_BUTTON"))
        assertEquals(listOf("close", "continue"), calls)
    }

    /**
     * Builds a nav host with two screens. The screen argument's default value picks which screen
     * BackStackEntryScreen shows, and opened URIs are recorded in calls.
     */
    private fun navHost(screen: String) = ComposeHost {
        val component = ScreenComponent(
            mapOf(
                "terms" to ScreenContent("Terms", "Read them first.", listOf("https://example.com/terms")),
                "done" to ScreenContent("All done", "", emptyList()),
            )
        )
        val uriHandler = object : UriHandler {
            override fun openUri(uri: String) {
                calls += uri
            }
        }
        CompositionLocalProvider(
            LocalAppComponent provides ScreenAppComponent(ScreenDependencies(component)),
            LocalUriHandler provides uriHandler,
        ) {
            NavHost(rememberNavController(), startDestination = "screen") {
                composable("screen", listOf(navArgument("screen") { defaultValue = screen })) { BackStackEntryScreen(it) }
            }
        }
    }

    @Test
    fun navigationScreenRendersItsViewStateAndSendsItsEffects() {
        val host = navHost("terms")
        assertTrue(host.texts().containsAll(listOf("Terms", "Read them first.", "https://example.com/terms")))
        // Clicking the link goes through LocalUriHandler, so the URI lands in calls.
        host.click("https://example.com/terms")
        assertEquals(listOf("https://example.com/terms"), calls)

        // Confirming leaves nothing to show.
        host.click("Confirm")
        assertFalse("Terms" in host.texts())

        val empty = navHost("done")
        assertTrue("All done" in empty.texts())
        // A name with no screen shows an error that names the missing screen.
        val missing = navHost("unknown")
        assertTrue(missing.texts().containsAll(listOf("Something went wrong", "No screen unknown", "Dismiss")))

        // The last lambda runs while the loading state is shown, which puts "launched" in calls.
        val loading = ComposeHost { RenderViewState(LoadingState("Fetching terms"), {}, {}, { calls += "launched" }) }
        assertTrue("Fetching terms" in loading.texts())
        assertTrue("launched" in calls)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun segmentedRowShowsItsVisibleSegmentsWithDividersAsTallAsThey() {
        // Each segment records its label when it is clicked.
        val segments = listOf("Card", "Bank", "Cash").map { label -> Segment(label, label) { calls += label } }
        val style = SegmentStyle(Color.LightGray, Color.Black, 8.dp)
        val host = ComposeHost {
            // "Cash" is hidden, so only Card and Bank are shown.
            Box(Modifier.testTag("row")) { SegmentedRow(true, SegmentController(segments), setOf("Cash"), style) }
        }
        assertEquals(listOf("Card", "Bank"), host.texts())
        host.click("Bank")
        assertEquals(listOf("Bank"), calls)
        // A segment's container is exactly as tall as the row, so dividers drawn at that height
        // line up.
        assertEquals(host.node("Card").parent!!.size.height, host.tagged("row").size.height)

        val disabled = ComposeHost { SegmentedRow(false, SegmentController(segments), emptySet(), style) }
        // When the row is disabled, each segment's container is marked Disabled.
        assertTrue(disabled.node("Card").parent!!.config.contains(SemanticsProperties.Disabled))
    }

    @Test
    fun modalBottomSheetOpensAndCloses() {
        lateinit var state: ModalBottomSheetState
        lateinit var scope: CoroutineScope
        var dismissed = 0
        val host = ComposeHost {
            state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            BottomSheetModal(state, onDismissed = { dismissed++ }) { Text("Sheet body") }
        }
        assertFalse(state.isVisible)
        scope.launch { state.show() }
        // Idling for 1000 ms lets the sheet animation finish before its visibility is checked.
        host.idle(1000)
        assertTrue(state.isVisible)
        assertTrue("Sheet body" in host.texts())
        scope.launch { state.hide() }
        host.idle(1000)
        assertFalse(state.isVisible)
        // Hiding the sheet reports the dismissal exactly once.
        assertEquals(1, dismissed)

        val hosted = ComposeHost {
            state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            // The navigator shows its sheet content over the host's screen content.
            BottomSheetHost(BottomSheetNavigator(state) { Text("Sheet") }) { Text("Screen") }
        }
        scope.launch { state.show() }
        hosted.idle(1000)
        assertTrue(state.isVisible)
        assertTrue(hosted.texts().containsAll(listOf("Screen", "Sheet")))
    }

    @Test
    fun themedTextColoursAndContainersFollowTheTheme() {
        // The distinct colours make the expected mapping from theme to control colour unambiguous.
        val colors = lightColors(primary = Color.Blue, secondary = Color.Green, background = Color.LightGray, surface = Color.White, onSurface = Color.DarkGray)
        lateinit var checkbox: List<Color>
        var containerContent = Color.Unspecified
        val host = ComposeHost {
            MaterialTheme(colors) {
                val textColors = textColors()
                checkbox = listOf(
                    textColors.boxColor(true, ToggleableState.On).value,
                    textColors.checkmarkColor(ToggleableState.On).value,
                    textColors.borderColor(true, ToggleableState.Off).value,
                    textColors.boxColor(false, ToggleableState.On).value,
                )
                HintText("Card number")
                themedContainer(Modifier, elevation = 0f) { containerContent = LocalContentColor.current }
            }
        }
        // A checked box uses the secondary colour and its checkmark uses the surface colour. An
        // unchecked border uses onSurface at 0.6 alpha, and a disabled box uses onSurface at 0.38.
        assertEquals(listOf(Color.Green, Color.White, Color.DarkGray.copy(alpha = 0.6f), Color.DarkGray.copy(alpha = 0.38f)), checkbox)
        // Hint text uses onSurface at 0.6 alpha.
        assertEquals(Color.DarkGray.copy(alpha = 0.6f), host.node("Card number").textColor())
        // Inside the container, the content colour is onSurface.
        assertEquals(Color.DarkGray, containerContent)
    }
}

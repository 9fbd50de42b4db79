/*
 * Tests the navigation code for pane screens: the collector that logs a pane launch with its
 * referrer, the composable lambda for each destination, and SwitchThunk. SwitchThunk takes an
 * object and a selector and returns a route string, a sheet result, a UI state, preferences or a
 * view binding. entry builds a back stack entry for a route, with an optional referrer in its
 * arguments. The suppressions let the test reach internal members.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dordevik.internal

import V3.j_2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDestination
import androidx.core.os.bundleOf
import app.ui.errors.ComposeHost
import com.ralvevel.ralvevel_app.R
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.ui.core.cardscan.CardScanActivity
import databinding.CardScanBinding
import host.SheetHost
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import outcome.CanceledOutcome
import outcome.CompletedOutcome
import outcome.FailedOutcome
import repository.CompletedItem
import repository.FailedItem
import viewmodel.PaneViewModel

@RunWith(RobolectricTestRunner::class)
class PaneNavigationTest {
    /**
     * When a referrer is given, it goes into the arguments bundle under the key "referrer".
     */
    private fun entry(route: String, referrer: String? = null) =
        j_2(NavDestination("composable").apply { this.route = route }, referrer?.let { bundleOf("referrer" to it) })

    @Test
    fun collectorLogsPaneLaunchWithReferrer() {
        val viewModel = PaneViewModel(Pane.CONSENT, emptyList())
        val shown = mutableStateOf(false)
        // The route is logged by its first segment, "account_picker", and the referrer's pane
        // value is logged as "referrer_pane".
        ReferrerPaneCollector(entry("account_picker/{referrer}", Pane.CONSENT.value), viewModel, shown).collect()
        assertEquals(listOf("pane.launched" to mapOf("pane" to "account_picker", "referrer_pane" to "consent")), viewModel.tracker.events)
        assertTrue(shown.value)

        // An unknown referrer is passed on as none; a reset is not logged, but the pane is still shown.
        ReferrerPaneCollector(entry("success", "nowhere"), viewModel, shown).collect()
        // The unknown referrer "nowhere" is logged with a null referrer_pane.
        assertNull(viewModel.tracker.events.last().second["referrer_pane"])
        shown.value = false
        ReferrerPaneCollector(entry("reset"), viewModel, shown).collect()
        // The reset route adds no event, so the count stays at 2.
        assertEquals(2, viewModel.tracker.events.size)
        assertTrue(shown.value)
    }

    @Test
    fun screenLambdaDrawsEachDestination() {
        val lambdas = ScreenLambda.run {
            // Each lambda is rendered in a ComposeHost and must show its title. Both PartnerAuth
            // variants show "partner_auth".
            listOf(Index, Scaffold, Dialog, Overlay, Header, Footer, Banner, Spinner, Toolbar, Sheet, Card, Divider,
                BankAuthRepairPane, Chip, PartnerAuthShown, PartnerAuthHidden, Summary, Checkbox, Switcher, Progress, Badge)
        }
        val titles = listOf("Index", "Scaffold", "Dialog", "Overlay", "Header", "Footer", "Banner", "Spinner", "Toolbar",
            "Sheet", "Card", "Divider", "bank_auth_repair", "Chip", "partner_auth", "partner_auth", "Summary", "Checkbox",
            "Switcher", "Progress", "Badge")
        lambdas.forEachIndexed { i, lambda ->
            val host = ComposeHost { lambda(entry("consent"), currentComposer, 0) }
            assertTrue("${titles[i]} in ${host.texts()}", titles[i] in host.texts())
        }
    }

    @Test
    fun switchThunkFormatsRoutesAndReadsItsSources() {
        val route = ScreenRoute("account-picker", listOf(ScreenRoute.Argument("referrer"), ScreenRoute.Argument("id")))
        // Selector 0 appends each argument name in braces, joined by "/". With no arguments only
        // the base route remains.
        assertEquals("account-picker/{referrer}/{id}", SwitchThunk(route, 0)())
        assertEquals("consent", SwitchThunk(ScreenRoute("consent", emptyList()), 0)())

        val state = MutableStateFlow<Any?>(null)
        val sheet = SheetHost(SheetHost.Session(SheetHost.Store(state)))
        // Selector 1 maps the sheet's outcome. No outcome or a canceled one gives null, a
        // completed one gives a CompletedItem carrying the result, and a failed one gives a
        // FailedItem.
        assertNull(SwitchThunk(sheet, 1)())
        state.compareAndSet(null, CompletedOutcome("pi_1"))
        assertEquals("pi_1", (SwitchThunk(sheet, 1)() as CompletedItem).outcome.result)
        // compareAndSet is given the current value as the expected one, so each switch of outcome
        // succeeds.
        state.compareAndSet(state.value, FailedOutcome(IllegalStateException()))
        assertTrue(SwitchThunk(sheet, 1)() is FailedItem)
        state.compareAndSet(state.value, CanceledOutcome)
        assertNull(SwitchThunk(sheet, 1)())

        assertEquals(3, SwitchThunk(H.b_2(J.b_2.IMAGE_FORMAT), 9)())
        // Selector 7 returns an iterator over the array in order.
        assertEquals(listOf("a", "b"), (SwitchThunk(arrayOf<Any?>("a", "b"), 7)() as Iterator<*>).asSequence().toList())
        assertEquals(true, SwitchThunk(repository.FormState(MutableStateFlow(flowstate.FlowState(payload.PendingPayload()))), 24)())

        val uiState = SwitchThunk(viewmodel.PaneViewState("details", false), 5)() as uistate.PaneUiState
        // Selector 5 builds a UI state that keeps the details and the enabled flag and sets flags
        // to 228.
        assertEquals(listOf(228, "details", false), listOf(uiState.flags, uiState.details, uiState.enabled))
        val app = RuntimeEnvironment.getApplication()
        // Selector 21 returns the application's "DefaultPrefsRepository" preferences, the same
        // instance the context hands out.
        assertSame(app.getSharedPreferences("DefaultPrefsRepository", 0), SwitchThunk(repository.PrefsRepository(app), 21)())
        val form = repository.FormController()
        SwitchThunk(form, 23)()
        // Selector 23 queues a DEFAULT action, and tryReceive reads it without suspending.
        assertEquals(repository.FormAction.DEFAULT, form.actions.queue.tryReceive().getOrNull())
    }

    @Test
    fun cardScanBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(CardScanActivity::class.java).get()
        // Selector 3 inflates the card scan binding for the activity. Its root is a
        // ConstraintLayout whose first child is the fragment container.
        val binding = SwitchThunk(activity, 3)() as CardScanBinding
        assertTrue(binding.root is ConstraintLayout)
        assertEquals(R.id.card_scan_fragment_container, binding.root.getChildAt(0).id)
    }
}

/*
 * Builds the app's dependency graph and checks that every pane factory yields a PaneViewModel
 * whose repository and client reach a local PaymentApiServer. It also checks that the shared
 * component is a singleton that hands out one Worker per holder. The server is closed after every
 * test, so each test starts with a fresh server.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.compat.TaskHolder
import auth.AuthToken
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.model.PaymentIntent
import config.ConfigArgs
import config.PaymentConfig
import di.factory.SwitchingProviderB
import flow.pane.SessionHolder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import launch.LaunchArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment2.StateHolder
import paymentapi.PaymentApiServer
import usecases.DefaultState
import viewmodel.PaneViewModel
import work.Worker
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = PaymentApiServer()

    @After
    fun stop() = server.close()

    @Test
    fun everyScreenFactoryGivesItsPaneViewModelWiredToTheApi() {
        // The launch configuration points at the local server's API and analytics URLs and uses a
        // test publishable key.
        val component = AppComponent(TaskHolder(12, false), null, SavedStateHandle(), app,
            LaunchArgs(PaymentConfig(server.url(), server.analyticsUrl())), ConfigArgs("pk_test_1"))
        val factories = with(component) {
            listOf(overviewFactory, selectionFactory, reviewFactory, searchFactory, pickerFactory, linkingFactory,
                statusFactory, resultFactory, noticeFactory, detailsFactory, summaryFactory, promptFactory,
                progressFactory, entryFactory, manualFactory, confirmationFactory, warningFactory)
        }
        // Each factory's product has a create method, which is called by reflection. The state and
        // session holders add two more models, for the RESET and BANK_AUTH_REPAIR panes.
        val models = factories.map { it.get().javaClass.getMethod("create").invoke(it.get()) as PaneViewModel } +
            (component.stateHolder.get() as StateHolder).store.create(Pane.RESET) +
            (component.sessionHolder.get() as SessionHolder).session.create(Pane.BANK_AUTH_REPAIR)
        // 17 factories plus 2 holder models gives 19 models, and 19 distinct panes means no two
        // models share a pane.
        assertEquals(19, models.map { it.pane }.distinct().size)
        // Each screen's repository calls the payment API with the configuration's key; its client asks
        // for the API version with the beta flag, in the default locale.
        val secret = server.create("payment_intent", mapOf("amount" to 900, "currency" to "eur"))["client_secret"] as String
        for (model in models) {
            // Each repository must fetch the intent created on the server, so its amount of 900
            // comes back unchanged.
            val intent = runBlocking { model.repository!!.retrieveIntent(secret, null) } as De.o_2
            assertEquals(900L, (intent.a as PaymentIntent).amount)
            // Only models that have a client get the API URL, version and locale checks.
            model.client?.let {
                assertEquals(server.url(), it.settings.apiBaseUrl)
                assertTrue(it.apiVersion, it.apiVersion.endsWith("financial_connections_client_api_beta=v1"))
                assertEquals(Locale.getDefault(), it.locale)
            }
        }
        assertTrue(ProviderIds.sixthProvider.get() is Json)
    }

    @Test
    fun theSharedHolderIsBuiltOnceAndGivesTheAppsWorker() {
        val holder = SharedComponent.INSTANCE.getInstance(app)
        // getInstance returns the same holder for the same application.
        assertSame(holder, SharedComponent.INSTANCE.getInstance(app))
        val worker = SwitchingProviderB(holder, 1).get() as Worker
        assertSame(app, worker.application)
        // Provider index 1 gives a worker tied to the application. Two providers over the same
        // holder return the same instance.
        assertSame(worker, SwitchingProviderB(holder, 1).get())
        assertTrue((holder.secondary as inject.Dependency).get() is DefaultState)

        val token = object : AuthToken {
            override fun describeContents() = 0
            override fun writeToParcel(dest: android.os.Parcel, flags: Int) = Unit
        }
        val session = ConstantSessionProvider(token)
        // The same token comes back whichever flag is passed.
        assertSame(token, session.provide(false))
        assertSame(token, session.provide(true))
    }
}
